/*
 * Holds one notice entry with a name and content, plus sorting and paging fields, through plain
 * getters and setters that do no checks. asc, orderBy, pageNum and pageSize are typed Object, so
 * callers must cast them and may receive numbers, strings or null depending on how the bean was
 * filled.
 */
package com.dh.auction.bean;

public class BuyNoticeBean
{
    private Object asc;
    private String content;
    /**
     * id is boxed, so getId returns null when it was never set.
     */
    private Integer id;
    private String name;
    private Object orderBy;
    private Object pageNum;
    private Object pageSize;


    public Object getAsc()
    {
        return asc;
    }

    public void setAsc(Object asc)
    {
        this.asc = asc;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(Object orderBy)
    {
        this.orderBy = orderBy;
    }

    public Object getPageNum()
    {
        return pageNum;
    }

    public void setPageNum(Object pageNum)
    {
        this.pageNum = pageNum;
    }

    public Object getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(Object pageSize)
    {
        this.pageSize = pageSize;
    }
}
