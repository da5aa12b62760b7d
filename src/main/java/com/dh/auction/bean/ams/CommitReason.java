/*
 * Holds one configured reason entry: its type, key, description, status, remark and the create and
 * update audit fields.
 */
package com.dh.auction.bean.ams;

/**
 * 添加原因   评论原因
 */
public class CommitReason {
    public int configurationType;//配置类型

    public String configurationValue;//配置项键

    public String configurationDescription;//配置项值

    public int status;//状态

    public String remark;//备注

    public long gmtCreated;//创建时间

    public long gmtModify;//更新时间

    public String creator;//创建人

    public String modifier;//更新人

    /**
     * Gives a readable dump of every field, with string fields wrapped in single quotes and a null
     * printed as null.
     */
    @Override
    public String toString() {
        return "CommitReason{" +
                "configurationType=" + configurationType +
                ", configurationValue='" + configurationValue + '\'' +
                ", configurationDescription='" + configurationDescription + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", gmtCreated=" + gmtCreated +
                ", gmtModify=" + gmtModify +
                ", creator='" + creator + '\'' +
                ", modifier='" + modifier + '\'' +
                '}';
    }
}
