package com.dh.auction.bean;

import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 商品列表数据类
 */
public class GoodsListData {
    // 参数名称 参数描述 版本 是否必须 类型 示例
    public int pageNum;  // 当前页数 0 true int 0
    public int pageSize; // 分页大小 0 true int 0
    public int id; // 竞价编号 0 false int 0
    public long biddingNo; // 竞价编号 0 false int 0
    public String biddingName; // 竞价名称 0 false String 0
    public String biddingDesc; // 竞价描述 0 false String 0
    public String gmtStart; // 开始时间 0 false String 0
    public String gmtStartBegin; // 开始时间-其实时间 0 false String 0
    public String gmtStartEnd; // 开始时间-结束时间 0 false String 0
    public String gmtExpire; // 结束时间 0 false String 0
    public String gmtExpireBegin;// 结束时间-其实时间 0 false String 0
    public String gmtExpireEnd; // 结束时间-结束时间 0 false String 0
    public String askPrice; // 起拍价 0 false BigDecimal 0
    public String bidSecurity; //  保证金 0 false String 0
    public int bidNum; //  起拍件数 0 false Integer 0
    public int status; //  竞价状态（0待开始，1竞价中（优品-预约中），2竞价结束，3正常成交、流拍、手拍（优品:出价结束），4优品离线撤单，5优品离线成交） 0 false String 0
    public boolean availablity; //   0 false Integer 0
    public String visibilityUsers; // 可见范围用户 0 false String 0
    public String visibilityGroups; // 可见范围分组 0 false String 0
    public int mobileVisibility; // 是否移动端可见（1可见，0不可见） 0 false int 0
    public String remark; // 备注 0 false String 0
    public String modifier; // 修改人 0 false String 0
    public String gmtCreated; // 创建时间 0 false date 0
    public String gmtModify; // 修改时间 0 false date 0
    public String creator; // 创建人 0 false String 0
    public int startNum; // 控制开始页数 0 false int 0
    public String isYoupin ;// 默认为1 表示为竞价结算的数据,出价单使用
    public String bidTypes; //状态为 ‘前端类型字段’ 携带此类型
    public int bidCount; // 出价次数
    public String bidder; // 出价人名字
    public String bidderNum;
    public int isChecked; // 是否选中
    public String bidEndStatus; // 竞拍结束的状态
    public boolean chargeServiceFee; //是否收取服务费(买家）
    public Integer serviceFeeRuleVersion;//服务费规则版本(买家）
    public Integer buyerShippingServiceFeeRuleVersion; //快递费规则版本(买家）
    public int bidType;
    /**
     * Written to JSON as a number, while sumPrice goes out as a string.
     */
    public int bidSumPrice;
    public String sumPrice;
    public String projectNo;
    public String channelId;
    public String ids;
    public String biddingNos;// 此字段发生混淆 显示为前端携带的参数 加入到storeactivity的参数中
    public String biddingImages;//这是我们自己使用的字段,有一个值用来存获取到的七牛图片ID
    public String statusList;// 竞拍状态
    public String refresh;// 控制下拉刷新额度初始化
    public String onePriceMerchandiseDTOList; // 附加商品列表
    public String groupIds; // 分组的的数据
    public String userCode;

    public int showReferPrice;

    //增加了商品标签
    public ArrayList<ScreenHomeVir.ParamsTAG> showTagList;
    /**
     * Neither searchTagConfig nor showTagList is written by toString.
     */
    public SearchTagConfig searchTagConfig;

    /**
     * Writes only the fields put below. startNum, bidType, chargeServiceFee and both rule versions
     * are not written, so a new field only reaches the output once it is put here.
     */
    @Override
    public String toString() {

        // org.json removes a key when its value is null, so unset String fields are absent rather
        // than null.
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the keys put before it are still returned.
        try {
            jsonObject .put("pageNum", pageNum);
            jsonObject .put("pageSize", pageSize);
            jsonObject .put("id", id);
            jsonObject .put("biddingNo", biddingNo);
            jsonObject .put("biddingName", biddingName);
            jsonObject .put("biddingDesc", biddingDesc);
            jsonObject .put("gmtStart", gmtStart);
            jsonObject .put("gmtStartBegin", gmtStartBegin);
            jsonObject .put("gmtStartEnd", gmtStartEnd);
            jsonObject .put("gmtExpire", gmtExpire);
            jsonObject .put("gmtExpireBegin", gmtExpireBegin);
            jsonObject .put("gmtExpireEnd", gmtExpireEnd);
            jsonObject .put("askPrice", askPrice);
            jsonObject .put("bidSecurity", bidSecurity);
            jsonObject .put("bidNum", bidNum);
            jsonObject .put("status", status);
            jsonObject .put("availablity", availablity);
            jsonObject .put("visibilityUsers", visibilityUsers);
            jsonObject .put("visibilityGroups", visibilityGroups);
            jsonObject .put("mobileVisibility", mobileVisibility);
            jsonObject .put("remark", remark);
            jsonObject .put("modifier", modifier);
            jsonObject .put("gmtCreated", gmtCreated);
            jsonObject .put("gmtModify", gmtModify);
            jsonObject .put("bidCount", bidCount);
            jsonObject .put("bidderNum", bidderNum);
            jsonObject .put("bidder", bidder);
            jsonObject .put("isChecked", isChecked);
            jsonObject .put("bidEndStatus", bidEndStatus);
            jsonObject .put("sumPrice", sumPrice);
            jsonObject .put("bidSumPrice", bidSumPrice);
            jsonObject .put("projectNo", projectNo);
            jsonObject .put("channelId", channelId);
            jsonObject .put("ids", ids);
            jsonObject .put("biddingNos", biddingNos);
            jsonObject .put("biddingImages", biddingImages);
            jsonObject .put("statusList", statusList);
            jsonObject .put("onePriceMerchandiseDTOList", onePriceMerchandiseDTOList);
            jsonObject .put("isYoupin", isYoupin);
            jsonObject .put("bidTypes", bidTypes);
            jsonObject .put("groupIds", groupIds);
            jsonObject .put("userCode", userCode);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("refresh", refresh);
            jsonObject.put("showReferPrice", showReferPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
