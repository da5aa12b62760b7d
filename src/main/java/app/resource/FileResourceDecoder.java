package app.resource;

import j9.Options;
import j9.ResourceDecoder;

import java.io.File;

import l9.Resource;

/**
 * Accepts every file and wraps it unchanged; the requested width, height and options are ignored.
 */
public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(File source, Options options) {
        return true;
    }
}
