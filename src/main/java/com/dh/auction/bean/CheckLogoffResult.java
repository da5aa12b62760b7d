/*
 * Result of a logoff check. resultCode starts as an empty string and failedCodeList starts as an
 * empty list, not null.
 */
package com.dh.auction.bean;

import java.util.ArrayList;
import java.util.List;

public class CheckLogoffResult
{
    public String resultCode = "";
    public List<String> failedCodeList = new ArrayList<>();
}
