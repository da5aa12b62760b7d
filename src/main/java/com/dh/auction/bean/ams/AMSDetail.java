/*
 * Holds one after-sale detail: the order, bidding, record and locked-goods parts, plus lists of
 * reasons, sale items, seller videos, audit records and tags. The reason list is read through two
 * lookups, one for its last entry and one that matches an entry's number. Both lookups return null
 * when the list is null or empty.
 */
package com.dh.auction.bean.ams;

import com.dh.auction.bean.AmsReasonInfo;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.bean.mysale.AfterSaleAuditBasisRecordDTO;

import java.util.ArrayList;
import java.util.List;

public class AMSDetail {
    public String code = "";

    public ArrayList<AmsReasonInfo> afterSaleInformationDTOList;

    public AfterSaleOrderDTO afterSaleOrderDTO;

    public BiddingOrderDTO biddingOrderDTO;

    public AfterSaleOrderRecordDTO afterSaleOrderRecordDTO;

    public LockedMerchandiseDTO lockedMerchandiseDTO;

    /**
     * These three lists start empty rather than null when the default constructor runs.
     */
    public List<AfterListItem> afterSaleList = new ArrayList<>();

    public List<SellerAfterSaleItem> sellerAfterSaleInformationDTOList = new ArrayList<>();

    public List<AfterSaleAuditBasisRecordDTO> afterSaleAuditBasisRecordDTOList = new ArrayList<>();

    public ArrayList<ScreenHomeVir.ParamsTAG> tagList;

    public boolean overEndTimeFlag;//商户是否超时

    //订单号
    public String orderNo;

    //退货备注
    public String remark;

    //记录
    public String record;

    //售后类型
    public String saleCategory;

    //拍卖订单号
    public String saleOrderNo;

    //机型
    public String model;

    //成交价
    public long transactionPrice;

    //规格参数
    public String specDesc;

    //规格参数
    public String skuDesc;

    public String oldMerchandiseId;

    public String merchandiseId;

    public String evaluationLevel;

    public static class BiddingOrderDTO{
        public long id;
        public String customerAddress;
        public String customerCounty;
        public String phone;
        public String recipient;
    }

    public  AmsReasonInfo getLastSaleInfo(){
        if(afterSaleInformationDTOList != null&&afterSaleInformationDTOList.size()>0){
            // Takes the entry at the end of the list, not the one with the highest number.
            return  afterSaleInformationDTOList.get(afterSaleInformationDTOList.size()-1);
        }
        return null;
    }

    public AmsReasonInfo getReasonInfoByIndex(int index){
        if(afterSaleInformationDTOList ==null||afterSaleInformationDTOList.size() == 0){
            return null;
        }
        for (AmsReasonInfo afterSaleInformationDTO : afterSaleInformationDTOList) {
            // Linear scan that returns the first entry whose number equals index; entries with a
            // null number are skipped, and no match gives null. For example, numbers [1, 3] with
            // index 3 return the second entry.
            if(afterSaleInformationDTO.getNumber()!=null&&afterSaleInformationDTO.getNumber()==index){
                return afterSaleInformationDTO;
            }
        }
        return null;
    }
}
