/*
 * Holds a two-level configuration: the outer object keeps a list of tabs, and each tab keeps a
 * list of items; both lists start empty. Tab and Item are nested inside a Companion class, so
 * callers name them LevelList.Companion.Tab and LevelList.Companion.Item. Every member is a plain
 * getter or setter with no validation, and lists are handed out and taken in by reference.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LevelList {

    /**
     * The one shared Companion, built through the marker constructor with null. It holds no state
     * and only serves as the enclosing type for Tab and Item.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Starts as an empty list, so getConfigList gives a non-null list unless setConfigList is
     * passed null.
     */
    private ArrayList<Companion.Tab> configList = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public final ArrayList<Companion.Tab> getConfigList() {
        return configList;
    }

    public final void setConfigList(ArrayList<Companion.Tab> configList) {
        this.configList = configList;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The Kotlin DefaultConstructorMarker argument is never read. This only delegates to the
         * private no-argument constructor and is the one public way to create a Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Tab {
            /**
             * Starts empty like configList, so a new tab has a list to add items to until
             * setItemList replaces it. The boxed fields below start null.
             */
            private ArrayList<Item> itemList = new ArrayList<>();
            private String firstTitle;
            private Long id;
            private Integer index;
            private Integer status;

            public final String getFirstTitle() {
                return this.firstTitle;
            }

            public final Long getId() {
                return this.id;
            }

            public final Integer getIndex() {
                return this.index;
            }

            public final ArrayList<Item> getItemList() {
                return this.itemList;
            }

            public final Integer getStatus() {
                return this.status;
            }

            public final void setFirstTitle(String firstTitle) {
                this.firstTitle = firstTitle;
            }

            public final void setId(Long id) {
                this.id = id;
            }

            public final void setIndex(Integer index) {
                this.index = index;
            }

            public final void setItemList(ArrayList<Item> itemList) {
                this.itemList = itemList;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }
        }

        /**
         * One entry of a tab. Every field is boxed or a String and starts null, so readers must
         * null-check id, index, type or status before unboxing.
         */
        public static final class Item {
            private Integer type;
            private String url;
            private String articleName;
            private Long articleId;
            private Long id;
            private String imageUrl;
            private Integer index;
            private Long configId;
            private Integer status;

            public final Long getArticleId() {
                return this.articleId;
            }

            public final String getArticleName() {
                return this.articleName;
            }

            public final Long getConfigId() {
                return this.configId;
            }

            public final Long getId() {
                return this.id;
            }

            public final String getImageUrl() {
                return this.imageUrl;
            }

            public final Integer getIndex() {
                return this.index;
            }

            public final Integer getStatus() {
                return this.status;
            }

            public final Integer getType() {
                return this.type;
            }

            public final String getUrl() {
                return this.url;
            }

            public final void setArticleId(Long articleId) {
                this.articleId = articleId;
            }

            public final void setArticleName(String articleName) {
                this.articleName = articleName;
            }

            public final void setConfigId(Long configId) {
                this.configId = configId;
            }

            public final void setId(Long id) {
                this.id = id;
            }

            public final void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public final void setIndex(Integer index) {
                this.index = index;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            public final void setType(Integer type) {
                this.type = type;
            }

            public final void setUrl(String url) {
                this.url = url;
            }
        }

    }
}
