package com.dh.auction.bean;

/**
 * Operation (activity) configuration attached to goods, search words and banners: the
 * "operationConfig" object of the server replies and the first item of operationInfoUrl's data.
 * showTip is local UI state (whether the reminder tip is open) and is not sent by the server.
 */
public class ActivityRemind
{
    private String operationName;
    private String content;
    private String pictureUrl;
    private String url;
    private Boolean showTip;

    public String getOperationName()
    {
        return operationName;
    }

    public void setOperationName(String operationName)
    {
        this.operationName = operationName;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getPictureUrl()
    {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl)
    {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public Boolean getShowTip()
    {
        return showTip;
    }

    public void setShowTip(Boolean showTip)
    {
        this.showTip = showTip;
    }
}
