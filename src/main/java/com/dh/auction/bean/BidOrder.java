/*
 * Holds one bid order record as a plain data bean with public mutable fields, two raw org.json
 * objects and a few nested beans. Boxed fields that may be null are read through getters that turn
 * null into 0 or false, so callers never unbox a null. toString prints only a subset of the
 * fields.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.home.ScreenHomeVir;

import java.util.ArrayList;

import org.json.JSONObject;

public class BidOrder
{
    public int pageNum;

    public int pageSize;

    public int id;

    //竞拍商品ID
    public long merchandiseId;

    //竞拍节点id
    public long biddingNo;

    public int evaluationId;

    //二手面板评级
    public String evaluationLevel;

    //货品信息->原厂成色
    public String fineness;

    public int finenessCode;

    //商品名称(型号 + 参考代码 )
    public String skuDesc;

    //参考代码
    public String goodsId;

    public int skuCode;

    public String brand;

    public String specDesc;

    public int status;

    public int merchandiseType;

    public long creator;

    public long gmtCreated;

    public long gmtModify;

    /**
     * 竞价信息
     */
    public JSONObject biddingDTO;

    public String model;


    /**
     * 锁定的商品信息
     */
    public JSONObject lockedMerchandiseDTO;

    public int userId;

    public String product;

    public String additionalDesc;

    public String biddingName;

    //距离下次排名结果通知时间
    public long rankStartTime;

    public int rankResult;

    public int rank;

    //出价次数
    public long priceCount;

    //当前出价
    public long bidPrice;

    //参考价格
    public long referencePrice;

    /**
     * Boxed so that an absent value can stay null. Read it through getMaxReferencePrice rather
     * than unboxing it directly.
     */
    public Long maxReferencePrice;

    //全部叫价
    public Long allBidPrice;

    //true 存在降幅告警,需要提示用户
    public boolean referPriceControl;

    public String maxReferPrice;

    //提价内容
    public String priceGapContent;

    //是否展示二手面板评级说明
    public boolean showEvaluationLevel;

    //是否展示原厂说明
    public boolean showFineness;

    //成功出价的次数
    public long successPriceCount;

    public String referPrice;

    //true没有参考价格时，需要手动出价
    public boolean showBidPriceRemind;

    //是否是单个竞品的聚合展示
    public boolean isSingleMerchandisePolymerize;

    //出价结果
    public Boolean result;

    //商品关联的渠道标签
    public ArrayList<ScreenHomeVir.ParamsTAG> tagList = new ArrayList<>();

    /**
     * 服务费信息
     */
    public ServiceFeeBean.DataDTO serviceFeeDtoBean;

    public AuctionBidPriceGuideBean bidPriceGuideBean;

    //议价额度
    public String bargainingPrice;

    public int entranceId;

    public int bargaining;

    //库存
    public int stock;

    /**
     * Unboxes allBidPrice, or returns 0 when it was never set. A null value therefore cannot throw
     * here, but callers cannot tell an absent price from a real 0.
     */
    public long getAllBidPrice()
    {
        // The null check must come before the return, because returning a null Long as a long
        // would throw NullPointerException.
        if (allBidPrice == null)
        {
            return 0;
        }
        return allBidPrice;
    }

    /**
     * Follows the same null-to-zero rule as getAllBidPrice. For example, a null maxReferencePrice
     * gives 0, and a value of 1500 gives 1500.
     */
    public long getMaxReferencePrice()
    {
        if (maxReferencePrice == null)
        {
            return 0;
        }
        return maxReferencePrice;
    }

    /**
     * Folds the three-state Boolean into two states: null and FALSE both give false, and only TRUE
     * gives true. The null test short-circuits first, so the unboxing of result never sees null.
     */
    public boolean getIsBidResult()
    {
        return result != null && result;
    }

    @Override
    public String toString()
    {
        // Leaves out fineness, finenessCode, tagList, the fee and guide beans and the later
        // display flags. A field must be added here by hand if it should appear in the output.
        return "BidOrder{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", id=" + id +
                ", merchandiseId=" + merchandiseId +
                ", biddingNo=" + biddingNo +
                ", evaluationId=" + evaluationId +
                ", evaluationLevel='" + evaluationLevel + '\'' +
                ", skuDesc='" + skuDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", skuCode=" + skuCode +
                ", brand='" + brand + '\'' +
                ", specDesc='" + specDesc + '\'' +
                ", status=" + status +
                ", merchandiseType=" + merchandiseType +
                ", creator=" + creator +
                ", gmtCreated=" + gmtCreated +
                ", gmtModify=" + gmtModify +
                ", biddingDTO=" + biddingDTO +
                ", model='" + model + '\'' +
                ", lockedMerchandiseDTO=" + lockedMerchandiseDTO +
                ", userId=" + userId +
                ", product='" + product + '\'' +
                ", additionalDesc='" + additionalDesc + '\'' +
                ", biddingName='" + biddingName + '\'' +
                ", rankStartTime=" + rankStartTime +
                ", rankResult=" + rankResult +
                ", rank=" + rank +
                ", priceCount=" + priceCount +
                ", bidPrice=" + bidPrice +
                ", referencePrice=" + referencePrice +
                ", maxReferencePrice=" + maxReferencePrice +
                ", allBidPrice=" + allBidPrice +
                ", stock=" + stock +
                '}';
    }
}
