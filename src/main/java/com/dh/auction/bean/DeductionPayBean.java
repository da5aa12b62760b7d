/*
 * Response for a deduction payment call, made of a code, a message and a boxed Boolean result.
 * isData returns that Boolean unchanged, so a missing result comes back as null rather than false.
 */
package com.dh.auction.bean;

public class DeductionPayBean
{

    public String code;
    public String message;
    public Boolean data;
    /**
     * Unlike the other three fields, this one is private, so it can only be reached through
     * isShowTraceId and setShowTraceId.
     */
    private Boolean showTraceId;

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

    public Boolean isData()
    {
        return data;
    }

    public void setData(Boolean data)
    {
        this.data = data;
    }

    public Boolean isShowTraceId()
    {
        return showTraceId;
    }

    public void setShowTraceId(Boolean showTraceId)
    {
        this.showTraceId = showTraceId;
    }
}
