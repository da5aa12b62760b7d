/*
 * Wraps a nullable count. getRealCount returns it only when the inherited isSuccess() holds and
 * data is set; otherwise it returns 0.
 */
package com.dh.auction.bean;

public final class CountBean extends BaseBean {

    private Long data;

    public final long getRealCount()
    {
        if (isSuccess() && data != null)
        {
            return data;
        }
        return 0;
    }

    public final Long getData()
    {
        return this.data;
    }
}
