/*
 * Pairs a File with an isCompress flag, which defaults to false.
 */
package com.dh.auction.bean;

import java.io.File;

public class FileWithTag {

    public File file;
    public boolean isCompress;
    public FileWithTag() {
    }
}
