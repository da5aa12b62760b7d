/*
 * Models a paged list response of deduction records. A code and message envelope wraps a DataDTO
 * page, which holds the item list, a total, a next-page flag, preNo and an unread count. Each
 * ItemsDTO carries one record's business, order and amount fields, plus an isSelect flag that is
 * false by default and is changed through setSelect. Almost every field is boxed, so getters may
 * return null, and unboxing a result without a check throws.
 */
package com.dh.auction.bean;

import java.util.List;

public class DeductionListBean
{

    /**
     * These fields are public and also have accessors, so direct writes bypass the setters. The
     * setters only assign, so both paths behave the same.
     */
    public String code;
    public String message;
    public DataDTO data;
    public Boolean showTraceId;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public DataDTO getData()
    {
        return data;
    }

    public void setData(DataDTO data)
    {
        this.data = data;
    }

    /**
     * Returns the boxed value unchanged, so an unset flag comes back as null, not false. Use
     * Boolean.TRUE.equals before testing it in a condition.
     */
    public Boolean isShowTraceId()
    {
        return showTraceId;
    }

    public void setShowTraceId(Boolean showTraceId)
    {
        this.showTraceId = showTraceId;
    }

    /**
     * One page of results. items, total, nextPage, preNo and unreadTotal are all reference types
     * and stay null until they are set.
     */
    public static class DataDTO
    {
        /**
         * items starts as null, not as an empty list, so check it before iterating.
         */
        public List<ItemsDTO> items;
        public Integer total;
        public Boolean nextPage;
        public Integer preNo;
        public Integer unreadTotal;

        public List<ItemsDTO> getItems()
        {
            return items;
        }

        public void setItems(List<ItemsDTO> items)
        {
            this.items = items;
        }

        public Integer getTotal()
        {
            return total;
        }

        public void setTotal(Integer total)
        {
            this.total = total;
        }

        /**
         * Returns a Boolean that may be null. Writing if (isNextPage()) throws
         * NullPointerException when the flag was never set.
         */
        public Boolean isNextPage()
        {
            return nextPage;
        }

        public void setNextPage(Boolean nextPage)
        {
            this.nextPage = nextPage;
        }

        public Integer getPreNo()
        {
            return preNo;
        }

        public void setPreNo(Integer preNo)
        {
            this.preNo = preNo;
        }

        public Integer getUnreadTotal()
        {
            return unreadTotal;
        }

        public void setUnreadTotal(Integer unreadTotal)
        {
            this.unreadTotal = unreadTotal;
        }

        /**
         * One deduction record. Besides isSelect, the only other primitive is orderStatus; every
         * other field may be null.
         */
        public static class ItemsDTO
        {
            private String businessNo;
            private Integer businessType;
            private Long createTime;
            /**
             * deductionAmount, needPayAmount and payableAmount are Integer. Each may be null and
             * none can hold a value above Integer.MAX_VALUE.
             */
            private Integer deductionAmount;
            private String deductionUser;
            private Integer id;
            private Integer needPayAmount;
            private Long orderCreateTime;
            private String orderNo;
            /**
             * Because orderStatus is primitive, it reads as 0 when never set, and getOrderStatus
             * never returns null.
             */
            private int orderStatus;
            private Integer payableAmount;
            private String recordNo;
            private String remark;
            private Integer status;
            private String title;
            private Integer triggerSource;
            private Integer userType;

            /**
             * 是否选择
             */
            private boolean isSelect;

            /**
             * Returns the selection flag. It is false until setSelect(true) is called, and it does
             * not depend on any other field.
             */
            public boolean isSelect()
            {
                return isSelect;
            }

            /**
             * Under the JavaBeans naming rule, this pair with isSelect defines a property named
             * select, not isSelect.
             */
            public void setSelect(boolean select)
            {
                isSelect = select;
            }

            public String getBusinessNo()
            {
                return businessNo;
            }

            public void setBusinessNo(String businessNo)
            {
                this.businessNo = businessNo;
            }

            public Integer getBusinessType()
            {
                return businessType;
            }

            public void setBusinessType(Integer businessType)
            {
                this.businessType = businessType;
            }

            public Long getCreateTime()
            {
                return createTime;
            }

            public void setCreateTime(Long createTime)
            {
                this.createTime = createTime;
            }

            /**
             * Returns null when unset. Assigning the result to an int without a check throws
             * NullPointerException.
             */
            public Integer getDeductionAmount()
            {
                return deductionAmount;
            }

            public void setDeductionAmount(Integer deductionAmount)
            {
                this.deductionAmount = deductionAmount;
            }

            public String getDeductionUser()
            {
                return deductionUser;
            }

            public void setDeductionUser(String deductionUser)
            {
                this.deductionUser = deductionUser;
            }

            public Integer getId()
            {
                return id;
            }

            public void setId(Integer id)
            {
                this.id = id;
            }

            public Integer getNeedPayAmount()
            {
                return needPayAmount;
            }

            public void setNeedPayAmount(Integer needPayAmount)
            {
                this.needPayAmount = needPayAmount;
            }

            /**
             * orderCreateTime and createTime are Long and may be null, just like the amount
             * fields.
             */
            public Long getOrderCreateTime()
            {
                return orderCreateTime;
            }

            public void setOrderCreateTime(Long orderCreateTime)
            {
                this.orderCreateTime = orderCreateTime;
            }

            public String getOrderNo()
            {
                return orderNo;
            }

            public void setOrderNo(String orderNo)
            {
                this.orderNo = orderNo;
            }

            public int getOrderStatus()
            {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus)
            {
                this.orderStatus = orderStatus;
            }

            public Integer getPayableAmount()
            {
                return payableAmount;
            }

            public void setPayableAmount(Integer payableAmount)
            {
                this.payableAmount = payableAmount;
            }

            public String getRecordNo()
            {
                return recordNo;
            }

            public void setRecordNo(String recordNo)
            {
                this.recordNo = recordNo;
            }

            public String getRemark()
            {
                return remark;
            }

            public void setRemark(String remark)
            {
                this.remark = remark;
            }

            public Integer getStatus()
            {
                return status;
            }

            public void setStatus(Integer status)
            {
                this.status = status;
            }

            public String getTitle()
            {
                return title;
            }

            public void setTitle(String title)
            {
                this.title = title;
            }

            public Integer getTriggerSource()
            {
                return triggerSource;
            }

            public void setTriggerSource(Integer triggerSource)
            {
                this.triggerSource = triggerSource;
            }

            public Integer getUserType()
            {
                return userType;
            }

            public void setUserType(Integer userType)
            {
                this.userType = userType;
            }
        }
    }
}
