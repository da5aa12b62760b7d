/*
 * Models a home-page special-area response and works out per-area layout values from it.
 * isLoadSuccess accepts the response when code is "0000" or when the area list has entries. Once
 * the list is filled, initLocalMarginStyle walks it in index order. It sets each area's
 * localMarginStyle from whether that area and the next one really show a title. Areas that lose
 * their own background colour take the colour of the nearest earlier style-2 area. Each area holds
 * entrance configurations, which hold entrance entries; these are plain data apart from null-safe
 * flag readers and toString.
 */
package com.dh.auction.bean;

import java.util.List;

import app.util2.TextUtil;

@SuppressWarnings("ALL")
public class HomeSpecialAreaBean {

    /**
     * Compared with "0000" in isLoadSuccess; a null code simply fails that comparison.
     */
    public String code;
    public Object message;
    public DataDTO data;

    /**
     * 业务逻辑上是否加载成功
     */
    public boolean isLoadSuccess() {
        // A "0000" code is enough on its own. With any other code, including null, the response
        // still counts as loaded when data holds at least one area, so this can return true while
        // code reports something else.
        if ("0000".equals(code)) {
            return true;
        }
        if (data != null) {
            List<DataDTO.SpecialAreaListDTO> specialAreaList = data.specialAreaList;
            if (specialAreaList != null && specialAreaList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static class DataDTO {
        public List<SpecialAreaListDTO> specialAreaList;

        /**
         * 根据相邻专区的标题显示情况
         * 动态设置本地外边距样式和背景色
         */
        public void initLocalMarginStyle(){
            // With a null list or fewer than two areas nothing is touched, so each area keeps the
            // localMarginStyle it already had (0 for a new object) and its own backgroundColor.
            if(specialAreaList !=null && specialAreaList.size() >= 2){
                try {
                    // Example with four areas A, B, C, D where only A and D really show a title
                    // and A's colour is c. A is at index 0 and B hides its title, so A gets style
                    // 2 and keeps c. B hides and C hides, so B gets 3, is blanked and takes c from
                    // A. C hides but D shows, so C gets 1 and takes c from A after skipping B,
                    // which has style 3. D shows and has no next area, so it gets 0 and keeps its
                    // own colour.
                    for (int i = 0; i < specialAreaList.size(); i++) {
                        SpecialAreaListDTO specialAreaListDTO = specialAreaList.get(i);

                        //需要处理的条件
                        //当前项 title为空 且 index 不是 0
                        boolean needProcessLeftTitleIsEmpty = !specialAreaListDTO.isShowTitleReal() && i != 0;
                        // The left flag needs i != 0, so the first area can only end up with style
                        // 0 or 2.
                        int needProcessLeftTitleIsEmptyInt = needProcessLeftTitleIsEmpty ? 1 : 0;
                        //下一项存在 且 下一项 title为空
                        boolean needProcessRightTitleIsEmpty = (i < specialAreaList.size() - 1) && !specialAreaList.get(i + 1).isShowTitleReal();
                        // The bounds check before get(i + 1) keeps the last area from reading past
                        // the end, so the last area can only end up with style 0 or 1.
                        int needProcessRightTitleIsEmptyInt = needProcessRightTitleIsEmpty ? 1 : 0;

                        // Both flags give style 3, only the left flag gives 1, only the right flag
                        // gives 2, and neither gives 0. Styles 1 and 3 set the colour to the empty
                        // string; styles 2 and 0 keep the colour that was received.
                        if(needProcessLeftTitleIsEmptyInt != 0 && needProcessRightTitleIsEmptyInt != 0){
                            //自定义设置外边距
                            specialAreaListDTO.localMarginStyle = 3;
                            //给默认颜色
                            specialAreaListDTO.backgroundColor = "";
                        }else {
                            if(needProcessLeftTitleIsEmptyInt != 0){
                                //自定义设置外边距
                                specialAreaListDTO.localMarginStyle = 1;
                                //给默认颜色
                                specialAreaListDTO.backgroundColor = "";
                            }else if(needProcessRightTitleIsEmptyInt != 0){
                                //保留原背景色，供后续项继承
                                //自定义设置外边距
                                specialAreaListDTO.localMarginStyle = 2;
                            }else {
                                //默认
                                specialAreaListDTO.localMarginStyle = 0;
                            }
                        }

                        //无背景色时 继承前面样式为2的项的背景色
                        if(TextUtil.isBlankOrNullString(specialAreaListDTO.backgroundColor) && i > 0){
                            //取到颜色后循环结束
                            boolean canProcessByStyle1And3 = specialAreaListDTO.localMarginStyle == 1 || specialAreaListDTO.localMarginStyle == 3;
                            // Only areas given style 1 or 3 search backward; a style 0 or 2 area
                            // whose colour is blank keeps it that way.
                            if(canProcessByStyle1And3){
                                // The scan runs from i - 1 down to 0 and stops as soon as a colour
                                // is set, so the nearest earlier style-2 area with a non-blank
                                // colour wins. Areas with style 0, 1 or 3 are passed over, and if
                                // none qualifies the colour stays as set above.
                                for (int j = i - 1; j >= 0 && TextUtil.isBlankOrNullString(specialAreaListDTO.backgroundColor); j--) {
                                    SpecialAreaListDTO specialAreaListDTOTemp = specialAreaList.get(j);

                                    // Earlier areas already hold their final style for this pass
                                    // because styles are assigned in index order. A style-2 area's
                                    // colour is never changed here, so what gets copied is the
                                    // colour that area was received with.
                                    boolean canProcessByStyle2 = specialAreaListDTOTemp.localMarginStyle == 2;

                                    if(canProcessByStyle2){
                                        String oldLastValue = specialAreaListDTOTemp.backgroundColor;
                                        // A style-2 area with a blank colour is skipped, so the
                                        // search goes on further back.
                                        if(!TextUtil.isBlankOrNullString(oldLastValue)){
                                            specialAreaListDTO.backgroundColor = oldLastValue;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception, such as a null entry in the list, ends the whole pass. Areas
                    // before it keep their new values, the rest keep their old ones, and the
                    // method returns normally.
                    e.printStackTrace();
                }
            }
        }

        /**
         * One area; initLocalMarginStyle in the enclosing DataDTO rewrites its localMarginStyle
         * and backgroundColor, and the other fields are only read.
         */
        public static class SpecialAreaListDTO {

            /**
             * 本地计算的外边距样式（0、1、2、3），由 initLocalMarginStyle 设置
             */
            public int localMarginStyle;

            public String name;
            public String hotZoneName;
            public String hotZoneUrl;
            public Integer type;

            /**
             * Returns true only for forwardType 2 or 4. The null check comes first because
             * comparing a null Integer with an int would unbox it and throw.
             */
            public boolean isCanJump(){
                if(forwardType == null){
                    return false;
                }
                return forwardType == 2 || forwardType == 4;
            }
            public Integer forwardType;
            public String jumpParam;
            public String jumpParamUrl;
            public Integer componentStyle;
            public Integer id;
            public int backgroundImage;
            public Boolean showName;
            public boolean showNavigate;
            /**
             * Overwritten by initLocalMarginStyle for areas given style 1 or 3, either with an
             * earlier style-2 area's colour or left as the empty string set there.
             */
            public String backgroundColor;
            public int backgroundImageStyle;
            public String specialAreaCode;
            public List<EntranceConfigListDTO> entranceConfigList;
            /**
             * Used with showName in isShowTitleReal: an area whose name flag is on but whose URL
             * TextUtil reports blank counts as showing no title.
             */
            public String backgroundImageUrl;
            public boolean isShowTitle(){
                // A null showName reads as false instead of throwing on unboxing.
                return showName != null ? showName : false;
            }
            public boolean isShowTitleReal(){
                // initLocalMarginStyle uses this stricter check, not isShowTitle, for both
                // neighbour flags.
                return isShowTitle() && !TextUtil.isBlankOrNullString(backgroundImageUrl);
            }

            @Override
            public String toString() {
                // Prints only some of the fields; id, localMarginStyle, backgroundColor,
                // specialAreaCode and the image fields are left out, so logged output does not
                // show the computed layout values.
                return "SpecialAreaListDTO{" +
                        "name='" + name + '\'' +
                        ", hotZoneName='" + hotZoneName + '\'' +
                        ", hotZoneUrl='" + hotZoneUrl + '\'' +
                        ", type=" + type +
                        ", forwardType=" + forwardType +
                        ", jumpParam='" + jumpParam + '\'' +
                        ", jumpParamUrl='" + jumpParamUrl + '\'' +
                        ", componentStyle=" + componentStyle +
                        ", showName=" + showName +
                        ", entranceConfigList=" + entranceConfigList +
                        '}';
            }

            public static class EntranceConfigListDTO {
                public boolean carousel;
                public List<EntranceListDTO> entranceList;

                @Override
                public String toString() {
                    // Includes entranceList, whose entries print through EntranceListDTO.toString,
                    // so printing an area expands every entrance.
                    return "EntranceConfigListDTO{" +
                            ", carousel='" + carousel + '\'' +
                            ", entranceList=" + entranceList +
                            '}';
                }

                public static class EntranceListDTO {

                    public long activityNo;
                    public long entranceId;
                    public String entranceCode;
                    public Integer specAreaId;
                    public Object specAreaIds;
                    public Object updateType;
                    public Object useMaster;
                    public Object userId;
                    public Object userCode;
                    public Object specAreaType;
                    public String description;
                    public String firstTitle;
                    public String jumpParam;
                    public boolean showNavigate;
                    public Object overShow;
                    public Object hide;
                    public Object notStartShow;
                    public Integer forwardType;
                    public boolean carousel;
                    public Boolean titleShow;
                    public Object remark;
                    public Boolean canEnter;
                    public Object channel;
                    public Integer componentIndex;
                    public long countdownTimeStamp;
                    public long countdownTime;
                    public Integer noUserGroupImageId;
                    public Object biddingList;
                    public String backgroundImageUrl;
                    public String secondTitle;
                    public Integer index;
                    public Object theCoverImageUrl2;
                    public String searchTitle;
                    public Object theCoverImageUrl;
                    public Integer landingPageStatus;
                    public Object activityStatus;
                    public Object bidCount;
                    public Object activitiesStartTime;
                    public Integer id;
                    public String jumpUrl;
                    public Object backgroundImage2Url;
                    public String searchBackgroundImageUrl;
                    public Object theCoverImageUrl3;
                    public Integer searchBackgroundImageId;
                    public Object merchandiseCount;
                    public Object activitiesEndTime;
                    public Long activitiesStartTimeStamp;
                    public Long activitiesEndTimeStamp;
                    public String name;
                    public Integer userGroupId;
                    public Object userGroupIds;
                    public String noUserGroupImageUrl;
                    public int countdownType;
                    public int type;
                    public List<String> entranceCarouselList;

                    public boolean isCanEnter() {
                        // A null canEnter reads as false, avoiding the unboxing exception a direct
                        // boolean use would raise.
                        return canEnter != null ? canEnter : false;
                    }

                    @Override
                    public String toString() {
                        return "EntranceListDTO{" +
                                "id=" + id +
                                ", name='" + name + '\'' +
                                ", firstTitle='" + firstTitle + '\'' +
                                ", secondTitle='" + secondTitle + '\'' +
                                ", description='" + description + '\'' +
                                ", type=" + type +
                                ", index=" + index +
                                ", componentIndex=" + componentIndex +
                                ", userGroupId=" + userGroupId +
                                ", userGroupIds=" + userGroupIds +
                                ", noUserGroupImageId=" + noUserGroupImageId +
                                ", noUserGroupImageUrl='" + noUserGroupImageUrl + '\'' +
                                ", jumpUrl='" + jumpUrl + '\'' +
                                ", canEnter=" + canEnter +
                                ", carousel=" + carousel +
                                ", remark=" + remark +
                                ", searchTitle='" + searchTitle + '\'' +
                                ", searchBackgroundImageId=" + searchBackgroundImageId +
                                ", specAreaType=" + specAreaType +
                                ", forwardType=" + forwardType +
                                ", jumpParam='" + jumpParam + '\'' +
                                ", activitiesStartTime=" + activitiesStartTime +
                                ", activitiesEndTime=" + activitiesEndTime +
                                ", notStartShow=" + notStartShow +
                                ", overShow=" + overShow +
                                ", hide=" + hide +
                                ", titleShow=" + titleShow +
                                ", theCoverImageUrl=" + theCoverImageUrl +
                                ", theCoverImageUrl2=" + theCoverImageUrl2 +
                                ", theCoverImageUrl3=" + theCoverImageUrl3 +
                                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                                ", backgroundImage2Url=" + backgroundImage2Url +
                                ", searchBackgroundImageUrl='" + searchBackgroundImageUrl + '\'' +
                                ", biddingList=" + biddingList +
                                ", useMaster=" + useMaster +
                                ", updateType=" + updateType +
                                ", userId=" + userId +
                                ", userCode=" + userCode +
                                ", countdownTime=" + countdownTime +
                                ", countdownTimeStamp=" + countdownTimeStamp +
                                ", countdownType=" + countdownType +
                                ", activitiesStartTimeStamp=" + activitiesStartTimeStamp +
                                ", activitiesEndTimeStamp=" + activitiesEndTimeStamp +
                                ", channel=" + channel +
                                ", bidCount=" + bidCount +
                                ", merchandiseCount=" + merchandiseCount +
                                ", activityStatus=" + activityStatus +
                                ", landingPageStatus=" + landingPageStatus +
                                ", specAreaId=" + specAreaId +
                                ", specAreaIds=" + specAreaIds +
                                ", entranceCode='" + entranceCode + '\'' +
                                ", activityNo=" + activityNo +
                                ", entranceCarouselList=" + entranceCarouselList +
                                '}';
                    }
                }
            }
        }
    }
}
