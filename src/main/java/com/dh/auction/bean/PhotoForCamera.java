/*
 * Holds camera capture state: an animation flag, a list of PhotoHolder groups and the index of the
 * selected group. Each PhotoHolder describes one requested shot by title, icon, type, code and
 * sample urls. It also holds the Photo entries taken for that shot, each with a local path, upload
 * url, upload status and image id. The Companion's uploadStatusCount tallies Photo entries by
 * status.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 打开摄像头获取照片Bean
 */
public final class PhotoForCamera {

    /**
     * The single shared Companion. Its public constructor ignores its argument and defers to the
     * private one, so null is passed here.
     */
    public static final Companion Companion = new Companion(null);

    //是否需播放动画
    private Boolean animated = Boolean.FALSE;

    public final Boolean getAnimated() {
        return animated;
    }

    /**
     * Accepts null, so getAnimated can return null even though the field starts as FALSE.
     */
    public final void setAnimated(Boolean flag) {
        animated = flag;
    }

    //照片列表
    private ArrayList<Companion.PhotoHolder> list;

    /**
     * The list is null until setList is called. This returns the stored list itself, so changes
     * made through it show here.
     */
    public final ArrayList<Companion.PhotoHolder> getList() {
        return list;
    }

    public final void setList(ArrayList<Companion.PhotoHolder> item) {
        list = item;
    }


    //当前选择照片下标
    private Integer selectIndex;

    /**
     * Null until set, so unboxing the result straight into an int would throw.
     */
    public final Integer getSelectIndex() {
        return selectIndex;
    }

    public final void setSelectIndex(Integer index) {
        selectIndex = index;
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 照片信息实体
         */
        public static final class PhotoHolder {

            //照片样本数组
            private ArrayList<String> exampleUrlList;

            public final ArrayList<String> getExampleUrlList() {
                return exampleUrlList;
            }

            public final void setExampleUrlList(ArrayList<String> item) {
                exampleUrlList = item;
            }


            //照片ICON
            private String iconUrl;

            public final String getIconUrl() {
                return iconUrl;
            }

            public final void setIconUrl(String item) {
                iconUrl = item;
            }


            //照片标题
            private String titleName;

            public final String getTitleName() {
                return titleName;
            }

            public final void setTitleName(String item) {
                titleName = item;
            }


            //照片类型
            private Integer type;

            public final Integer getType() {
                return type;
            }

            public final void setType(Integer item) {
                type = item;
            }


            //照片编号
            private String code;

            public final String getCode() {
                return code;
            }

            public final void setCode(String item) {
                code = item;
            }


            //照片列表
            private ArrayList<Photo> pictureUrlList;

            public final ArrayList<Photo> getPictureUrlList() {
                return pictureUrlList;
            }

            public final void setPictureUrlList(ArrayList<Photo> item) {
                pictureUrlList = item;
            }
        }


        /**
         * 照片实体
         */
        public static final class Photo {

            //图片路径
            private String localPath;

            public final String getLocalPath() {
                return localPath;
            }

            public final void setLocalPath(String item) {
                localPath = item;
            }


            //上传url
            private String url;

            public final String getUrl() {
                return url;
            }

            public final void setUrl(String item) {
                url = item;
            }


            //上传状态
            private Integer status;

            /**
             * Boxed and possibly null; uploadStatusCount treats a null status as matching no
             * value.
             */
            public final Integer getStatus() {
                return status;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }


            //图片id
            private String imageId;

            public final String getImageId() {
                return imageId;
            }

            public final void setImageId(String item) {
                imageId = item;
            }

        }

        // 根据状态计算数量，列表为空时返回-1
        public final int uploadStatusCount(ArrayList<Photo> list, int status) {
            if (list != null) {
                int total = 0;
                for (Photo item : list) {
                    // The null check comes first because comparing an Integer with an int unboxes
                    // it, which throws on null.
                    if (item.getStatus() != null && item.getStatus() == status) {
                        total++;
                    }
                }
                return total;
            } else {
                return -1;
            }
        }

    }

}
