/*
 * Holds a result code and a list of EvaluationData rows, each describing one model entry with
 * memory, color, priority, status and type fields. The list starts empty, and the row constructor
 * fills most fields with zero or empty defaults, so freshly built objects hold few nulls.
 * getTypeStringForSensor turns a row's type code into a label. The nested row type is reached
 * through the static Companion holder, which is created once through its marker constructor.
 */
package com.dh.auction.bean;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SellerEvaluation {

    private String result_code = "";
    /**
     * Starts as an empty list, but setItems stores whatever it is given, null included.
     */
    private ArrayList<Companion.EvaluationData> items = new ArrayList<>();
    public static final Companion Companion = new Companion(null);

    public final ArrayList<Companion.EvaluationData> getItems() {
        return items;
    }

    public final String getResult_code() {
        return result_code;
    }

    public final void setItems(ArrayList<Companion.EvaluationData> items) {
        this.items = items;
    }

    public final void setResult_code(String result_code) {
        this.result_code = result_code;
    }

   /**
    * Static holder for EvaluationData; its single instance is kept in the Companion field above.
    */
   public static final class Companion {

        public static final class EvaluationData {
            private String color;

            private Integer dataType;

            private Integer id;

            private String increase;

            private Integer increaseType;

            private String interveneName;

            private String memory;

            private Long modelId;

            private String modelName;
            /**
             * A primitive int, so it can never be null and starts at 0.
             */
            private int priority;

            private Integer status;

            private Integer type;

            /**
             * Sets id, dataType and type to 0 and the four strings to "". It leaves increaseType,
             * modelId and status null, and priority keeps its primitive 0.
             */
            public EvaluationData() {
                id = 0;
                modelName = "";
                increase = "";
                interveneName = "";
                dataType = 0;
                type = 0;
                memory = "";
                color = "";
            }

            public final String getColor() {
                return this.color;
            }

            public final Integer getDataType() {
                return this.dataType;
            }

            public final Integer getId() {
                return this.id;
            }

            public final String getIncrease() {
                return this.increase;
            }

            public final Integer getIncreaseType() {
                return this.increaseType;
            }

            public final String getInterveneName() {
                return this.interveneName;
            }

            public final String getMemory() {
                return this.memory;
            }

            public final Long getModelId() {
                return this.modelId;
            }

            public final String getModelName() {
                return this.modelName;
            }

            public final int getPriority() {
                return this.priority;
            }

            public final Integer getStatus() {
                return this.status;
            }

            public final Integer getType() {
                return this.type;
            }

            public final void setColor(String color) {
                this.color = color;
            }

            public final void setDataType(Integer dataType) {
                this.dataType = dataType;
            }

            public final void setId(Integer id) {
                this.id = id;
            }

            public final void setIncrease(String increase) {
                this.increase = increase;
            }

            public final void setIncreaseType(Integer increaseType) {
                this.increaseType = increaseType;
            }

            public final void setInterveneName(String interveneName) {
                this.interveneName = interveneName;
            }

            public final void setMemory(String memory) {
                this.memory = memory;
            }

            public final void setModelId(Long modelId) {
                this.modelId = modelId;
            }

            public final void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public final void setPriority(int priority) {
                this.priority = priority;
            }

            public final void setStatus(Integer status) {
                this.status = status;
            }

            public final void setType(Integer type) {
                this.type = type;
            }

            /**
             * Type 1 gives one fixed label and type 2 another; null or any other value gives an
             * empty string. The nested ternary tests for 1 first, then for 2.
             */
            public final String getTypeStringForSensor() {
                Integer type = this.type;
                return type == null || type != 1 ? (type == null || type != 2 ? "" : "涨价") : "热销";
            }
        }

        /**
         * Private, so the marker constructor below is the only way in.
         */
        private Companion() {

        }

        /**
         * Ignores its marker argument and delegates to the private constructor, which lets the
         * outer static field create the instance.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
