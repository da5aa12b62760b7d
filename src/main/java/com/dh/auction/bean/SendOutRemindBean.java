/*
 * Carries a recommendation flag with a stand id and name in public fields; toString prints them
 * under the label "DirectAgentRecommendStandVO" rather than this class's name.
 */
package com.dh.auction.bean;

public class SendOutRemindBean {

    public boolean recommendFlag;
    public long recommendStandId;
    public String recommendStandName;

    @Override
    public String toString() {
        return "DirectAgentRecommendStandVO{" +
                "recommendFlag=" + recommendFlag +
                ", recommendStandId=" + recommendStandId +
                ", recommendStandName='" + recommendStandName + '\'' +
                '}';
    }
}
