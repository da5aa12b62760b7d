/*
 * Models a response whose data carries one float window entry and one carousel message entry, each
 * a flat record of ids, title, content, time bounds, targeting and jump settings. DataDTO adds
 * user, version and channel fields at the top level, and its toString nests both entries' toString
 * output through string concatenation. The two entry types share nearly all field names but differ
 * in some types, such as content and imageId, so code reading one cannot assume the other's types.
 * Many fields are typed Object, so their text in toString depends on the runtime type of whatever
 * value was assigned.
 */
package com.dh.auction.bean;

/**
 * @Description: 首页跑马灯和弹框的实例
 */
public class HomeMarqueeAndFloatBean {

    /**
     * Status code as text; message is typed Object, so any value can be assigned to it.
     */
    public String code;
    public Object message;
    /**
     * May be null, so nested fields need null checks before use.
     */
    public DataDTO data;

    public static class DataDTO {
        public Object userId;
        public Object version;
        public Object channel;
        public Object userCode;
        /**
         * A single entry, not a list; null when no float window was set.
         */
        public FloatWindowsDTO floatWindows;
        /**
         * A single carousel entry; null when none was set.
         */
        public CarouselMessageDTO carouselMessage;
    
        /**
         * Null entries print as "null", while non-null ones contribute their own toString output.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "carouselMessage=" + carouselMessage +
                    ", floatWindows=" + floatWindows +
                    ", version=" + version +
                    ", userId=" + userId +
                    ", channel=" + channel +
                    ", userCode=" + userCode +
                    '}';
        }
    
        /**
         * Float window entry; its content and imageUrl are Object while imageId is an Integer,
         * unlike CarouselMessageDTO.
         */
        public static class FloatWindowsDTO {
            public Object pageNum;
            public Object pageSize;
            public Object orderBy;
            public Object asc;
            /**
             * Boxed fields here stay null when unset, so unboxing them into int or long needs a
             * null check first.
             */
            public Integer id;
            public String code;
            public String title;
            /**
             * effectiveTime and expirationTime are boxed Longs that can be null, unlike
             * expirationTimeStamp.
             */
            public Long effectiveTime;
            public Object minEffectiveTime;
            public Object maxEffectiveTime;
            public Object minExpirationTime;
            public Object maxExpirationTime;
            public Long expirationTime;
            /**
             * Primitive, so it reads 0 when unset; it is separate from expirationTime and is not
             * printed by toString.
             */
            public long expirationTimeStamp;
            public Integer status;
            public Integer type;
            public Integer expeType;
            public Object userId;
            public Object channel;
            public Object content;
            /**
             * forwardType and jumpParam are stored side by side; this class does not interpret
             * either.
             */
            public Integer forwardType;
            public String jumpParam;
            /**
             * Integer here but Object in CarouselMessageDTO.
             */
            public Integer imageId;
            public Object imageUrl;
            public Object sendType;
            public Object bidUserIds;
            public Object userCode;
            public Object bidUserGroups;
            public Object bidUserList;
            public Object bidUserGroupList;
            public String creator;
            public Long gmtCreated;
            public String modifier;
            public Long gmtModify;
            public Object useMaster;
            //首页额开屏是否跳转
            public boolean showNavigate;
            //公共的经常页的id
            public int landingPageId;
    
            /**
             * Prints every field except expirationTimeStamp, showNavigate and landingPageId.
             */
            @Override
            public String toString() {
                return "FloatWindowsDTO{" +
                        "pageNum=" + pageNum +
                        ", pageSize=" + pageSize +
                        ", orderBy=" + orderBy +
                        ", asc=" + asc +
                        ", id=" + id +
                        ", code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", effectiveTime=" + effectiveTime +
                        ", minEffectiveTime=" + minEffectiveTime +
                        ", maxEffectiveTime=" + maxEffectiveTime +
                        ", minExpirationTime=" + minExpirationTime +
                        ", maxExpirationTime=" + maxExpirationTime +
                        ", expirationTime=" + expirationTime +
                        ", status=" + status +
                        ", type=" + type +
                        ", expeType=" + expeType +
                        ", userId=" + userId +
                        ", channel=" + channel +
                        ", content=" + content +
                        ", forwardType=" + forwardType +
                        ", jumpParam='" + jumpParam + '\'' +
                        ", imageId=" + imageId +
                        ", imageUrl=" + imageUrl +
                        ", sendType=" + sendType +
                        ", bidUserIds=" + bidUserIds +
                        ", userCode=" + userCode +
                        ", bidUserGroups=" + bidUserGroups +
                        ", bidUserList=" + bidUserList +
                        ", bidUserGroupList=" + bidUserGroupList +
                        ", creator='" + creator + '\'' +
                        ", gmtCreated=" + gmtCreated +
                        ", modifier='" + modifier + '\'' +
                        ", gmtModify=" + gmtModify +
                        ", useMaster=" + useMaster +
                        '}';
            }
        }
    
        /**
         * Carousel message entry with the same field names as FloatWindowsDTO, except that content
         * is a String and imageId is an Object.
         */
        public static class CarouselMessageDTO {
            public Object pageNum;
            public Object pageSize;
            public Object orderBy;
            public Object asc;
            public Integer id;
            public String code;
            public String title;
            public Long effectiveTime;
            public Object minEffectiveTime;
            public Object maxEffectiveTime;
            public Object minExpirationTime;
            public Object maxExpirationTime;
            public Long expirationTime;
            /**
             * Same 0 default as in FloatWindowsDTO, and likewise left out of toString.
             */
            public long expirationTimeStamp;
            public Integer status;
            public Integer type;
            public Integer expeType;
            public Object userId;
            public Object channel;
            /**
             * A String here, so toString quotes it, while FloatWindowsDTO prints its Object
             * content unquoted.
             */
            public String content;
            public Integer forwardType;
            public String jumpParam;
            /**
             * Object here, so any assigned value is kept as it is.
             */
            public Object imageId;
            public Object imageUrl;
            public Object sendType;
            public Object bidUserIds;
            public Object userCode;
            public Object bidUserGroups;
            public Object bidUserList;
            public Object bidUserGroupList;
            public String creator;
            public Long gmtCreated;
            public String modifier;
            public Long gmtModify;
            public Object useMaster;
            //首页额开屏是否跳转
            public boolean showNavigate;
            //公共的经常页的id
            public int landingPageId;

            /**
             * Same field order and omissions as FloatWindowsDTO.toString, with content quoted.
             */
            @Override
            public String toString() {
                return "CarouselMessageDTO{" +
                        "pageNum=" + pageNum +
                        ", pageSize=" + pageSize +
                        ", orderBy=" + orderBy +
                        ", asc=" + asc +
                        ", id=" + id +
                        ", code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", effectiveTime=" + effectiveTime +
                        ", minEffectiveTime=" + minEffectiveTime +
                        ", maxEffectiveTime=" + maxEffectiveTime +
                        ", minExpirationTime=" + minExpirationTime +
                        ", maxExpirationTime=" + maxExpirationTime +
                        ", expirationTime=" + expirationTime +
                        ", status=" + status +
                        ", type=" + type +
                        ", expeType=" + expeType +
                        ", userId=" + userId +
                        ", channel=" + channel +
                        ", content='" + content + '\'' +
                        ", forwardType=" + forwardType +
                        ", jumpParam='" + jumpParam + '\'' +
                        ", imageId=" + imageId +
                        ", imageUrl=" + imageUrl +
                        ", sendType=" + sendType +
                        ", bidUserIds=" + bidUserIds +
                        ", userCode=" + userCode +
                        ", bidUserGroups=" + bidUserGroups +
                        ", bidUserList=" + bidUserList +
                        ", bidUserGroupList=" + bidUserGroupList +
                        ", creator='" + creator + '\'' +
                        ", gmtCreated=" + gmtCreated +
                        ", modifier='" + modifier + '\'' +
                        ", gmtModify=" + gmtModify +
                        ", useMaster=" + useMaster +
                        '}';
            }
        
           
        }
    }
}
