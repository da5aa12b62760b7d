/*
 * Shrinks a local image so its JPEG stays near a size limit given in kilobytes. compressImage
 * first asks the Compressor library for a file. When that gives no path, it falls back to its own
 * pipeline. decodeSampledBitmap reads the bounds, picks a sample size with calculateInSampleSize
 * and decodes a reduced bitmap. compressBitmapToUri lowers JPEG quality step by step into a new
 * file from createTargetUri, and compressToFile resolves that Uri back to a File. Failures surface
 * as "" or null, and compressImage calls are serialized per instance.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;


import files.FileUtil;

import compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class CompressUtil {
    /**
     * Picks a BitmapFactory sample size from pixel dimensions. Odd sides are rounded up to even,
     * and the short side over the long side gives a ratio of at most 1. Above 0.5625 the long side
     * decides: 4000x3000 gives 2, and 12000x9000 gives 12000/1280 = 9. A ratio in (0.5, 0.5625]
     * uses long/1280, so 1080x1920 gives 1. Narrower images divide the long side by 1280/ratio and
     * round up: 1000x3000 gives ceil(3000/3840) = 1.
     */
    public final int calculateInSampleSize(final int srcWidth, final int srcHeight) {
        LogUtil.debug("CompressUtil", "srcWidth = " + srcWidth + " - srcHeight = " + srcHeight);
        int totalPixels = srcWidth;
        if (totalPixels % 2 == 1) {
            totalPixels++;
        }

        int totalReqPixelsDst = srcHeight;
        if (totalReqPixelsDst % 2 == 1) {
            totalReqPixelsDst++;
        }
        // 图片的大图的一级
        int fileLengthMax = Math.max(totalPixels, totalReqPixelsDst);
        // 图片的宽与高的小的一级
        int fileLengthMin = Math.min(totalPixels, totalReqPixelsDst);

        // 宽与高的比例数值
        float fileLengthRatioDst;
        // Keeps the division defined when both sides are 0; the ratio is then 0, which lands in
        // the last branch and yields 0.
        if (fileLengthMax == 0) {
            fileLengthMax = 1;
        }
        fileLengthRatioDst = (float) fileLengthMin / fileLengthMax;

        int inSampleSize = 1;
        if (fileLengthRatioDst <= 1.0 && fileLengthRatioDst > 0.5625) {
            if (fileLengthMax < 1664) {
                inSampleSize = 1;
            } else if (fileLengthMax < 4990) {
                inSampleSize = 2;
            } else if (fileLengthMax > 4990 && fileLengthMax < 10240) {
                inSampleSize = 4;
            } else {
                inSampleSize = fileLengthMax / 1280 == 0 ? 1 : fileLengthMax / 1280;
            }
        } else if (fileLengthRatioDst <= 0.5625 && fileLengthRatioDst > 0.5) {
            inSampleSize = fileLengthMax / 1280 == 0 ? 1 : fileLengthMax / 1280;
        } else {
            inSampleSize = (int) Math.ceil(fileLengthMax / (1280.0 / fileLengthRatioDst));
        }

        return inSampleSize;
    }

    /**
     * Decodes a sampled bitmap, optionally rotated to portrait, and JPEG-compresses it toward
     * borderSize KB into a new file. The result is resolved to a File through FileUtil. Returns
     * null if decoding or writing fails; on success the bitmap has been recycled by
     * compressBitmapToUri.
     */
    public File compressToFile(final Context context, final String sourcePath, final String compressName, final int borderSize, final boolean isReqRotateWidthHeight) {
        // 质量压缩之前先进行尺寸压缩
        Bitmap sizeCompressedBitmap = decodeSampledBitmap(context, sourcePath, isReqRotateWidthHeight);
        if (sizeCompressedBitmap == null) {
            return null;
        }

        // 质量压缩并写入目标Uri
        Uri uri = compressBitmapToUri(context, sizeCompressedBitmap, compressName, borderSize);
        if (uri == null) {
            return null;
        }

        // 获得File
        return FileUtil.getFileFromUri(context, uri);
    }

    /**
     * @param context   上下文
     * @param imagePath 本地图片的File路径
     * @param borderSize 大小上限
     * @return 压缩后的文件路径, 失败时为空字符串
     */
    public synchronized String compressImage(final Context context, final String imagePath, final int borderSize) {
        // 数据校验
        if (context == null || TextUtil.isBlankOrNullString(imagePath)) {
            return "";
        }

        // 先走鲁班
        try {
            // The library result wins whenever it has a non-blank path; any exception from it is
            // printed and the local pipeline below runs instead.
            File file = Compressor
                    .with(context)
                    .setMaxSize(borderSize)
                    .compressFile(imagePath);

            if (file != null) {
                LogUtil.debug("CompressUtil", "luBanFile = " + file.getPath());
            }

            if (file != null && !TextUtil.isBlankOrNullString(file.getPath())) {
                return file.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 进行大小的限制和压缩
        // 获得初始尺寸的源码大小
        File sourceFile = new File(imagePath);
        LogUtil.debug("CompressUtil", "MyCompress = " + sourceFile.length() + "\n - " + imagePath + "\n - " + sourceFile.getPath() + "\n - targetSizeKb = " + borderSize);

        // A source already under the limit is not recompressed: 200 KB against a 300 KB limit
        // returns "", the same value a failure returns.
        if (sourceFile.length() < borderSize * 1024L) {
            return "";
        }

        File file = compressToFile(context, imagePath, "compress", borderSize, true);
        LogUtil.debug("CompressUtil", "MyCompress = " + (file == null));
        if (file == null) {
            return "";
        }

        String f = file.getPath();
        LogUtil.debug("CompressUtil", "MyCompress f = " + f + " - " + file.length());
        // 检测压缩后的大小
        if (file.length() >= sourceFile.length()) {
            return "";
        }

        // 检测压缩后的大小是否小于300字节
        if (file.length() < 300) {
            return "";
        }

        return f;
    }

    /**
     * Builds compressName___<current millis>.jpeg in the app's external DCIM files directory and
     * deletes any file already at that path. It then returns the path's Uri from FileUtil, or null
     * when getExternalFilesDir gives no directory.
     */
    public final Uri createTargetUri(final Context context, final String compressName) {
        // 目标File对象
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (file == null) {
            return null;
        }
        String targetFile = file.getPath();
        LogUtil.debug("CompressUtil", "targetFile = " + targetFile);

        // 目标File路径
        String aPath = targetFile + File.separator + compressName + "___" + System.currentTimeMillis() + ".jpeg";
        LogUtil.debug("CompressUtil", "aPath = " + aPath);

        // 删除重复记录
        File aFile = new File(aPath);
        if (aFile.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                aFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 生成Uri

        return FileUtil.getUriFromFile(aFile);
    }

    /**
     * @param filePath           图片文件路径
     */
    public final Bitmap decodeSampledBitmap(
            final Context context, final String filePath, boolean isReqRotateWidthHeight) {
        // 文件路径的非空判断
        if (context == null || TextUtil.isBlankOrNullString(filePath)) {
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            // 仅检测本地图片的相关信息
            fileInputStream = new FileInputStream(filePath);
            // With inJustDecodeBounds this pass fills only outWidth/outHeight without pixel
            // memory, which is why the stream is closed and a new one opened for the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(fileInputStream, null, options);

            try {
                fileInputStream.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();

                LogUtil.debug("CompressUtil", "ioException = " + ioException.getMessage());
            }

            fileInputStream = null;

            // 计算采样率
            int inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
            // 获得原尺寸文件的大小
            long sourceFileTotalSize = new File(filePath).length();
            LogUtil.debug("CompressUtil", "inSampleSize = " + inSampleSize + "-sourceFile = " + sourceFileTotalSize);

            int totalReqSize = 1747626;

            // 原文件较小时不进行采样
            if (inSampleSize < 3 && sourceFileTotalSize < totalReqSize) {
                inSampleSize = 1;
            }
            LogUtil.debug("CompressUtil", "inSampleSize after = " + inSampleSize + " = borderSize = " + totalReqSize);



            // 进行数据图片的初步采样(辅助缩放)
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = inSampleSize;
            fileInputStream = new FileInputStream(filePath);
            Bitmap targetBitmap;
            try {
                // A null result here, for an undecodable stream, makes compressToFile return null.
                targetBitmap = BitmapFactory.decodeStream(fileInputStream, null, sampleOptions);
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            LogUtil.debug("CompressUtil", "targetBitmap null = " + (targetBitmap == null));
            if (targetBitmap != null) {
                LogUtil.debug("CompressUtil", "targetBitmap = w = "
                        + targetBitmap.getWidth() + " - " + targetBitmap.getHeight() +
                        " - " + sampleOptions.outWidth + " - " + sampleOptions.outHeight
                        + " - " + (targetBitmap.getWidth() * targetBitmap.getHeight())
                        + " - " + sourceFileTotalSize
                        + " - " + (options.outWidth * options.outHeight)
                );

                //矫正图片角度
                if (isReqRotateWidthHeight) {
                    // With rotation requested, a landscape bitmap is turned 90 degrees through a
                    // filtered copy, so the returned bitmap is never wider than tall.
                    if (targetBitmap.getWidth() > targetBitmap.getHeight()) {
                            android.graphics.Matrix matrix = new android.graphics.Matrix();
                            matrix.postRotate(90.0f);
                            targetBitmap = Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth(), targetBitmap.getHeight(), matrix, true);
                    }
                }


            }

            // 返回最终返回的结果
            return targetBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            LogUtil.debug("CompressUtil", "e = " + e.getMessage());
        }

        return null;
    }

    /**
     * Encodes at quality 100, then lowers quality until the size in whole kilobytes is within the
     * limit or quality reaches 0. The final bytes are written to a new Uri from createTargetUri,
     * with the limit raised to at least 10 KB. Returns null for null input, no target Uri or an
     * IOException.
     */
    public final Uri compressBitmapToUri(
            final Context context, final Bitmap newBitmap, final String compressName, final int borderSize) {
        // 参数非空校验
        if (newBitmap == null || context == null) {
            LogUtil.debug("CompressUtil", "bitmap null");
            return null;
        }

        // 完善指定大小的边界
        int finalBorderSize = borderSize;

        LogUtil.debug("CompressUtil", "targetSizeKb = " + borderSize);

        if (finalBorderSize < 10) {
            finalBorderSize = 10;
        }

        // 创建目标Uri
        Uri aUri = createTargetUri(context, "compress");
        if (aUri == null) {
            LogUtil.debug("CompressUtil", "uri null");
            return null;
        }

        // 质量压缩的尺寸
        int space;
        // 当前压缩质量
        int quality = 100;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 以100的质量执行第一次压缩
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        LogUtil.debug("CompressUtil", "length = " + byteArrayOutputStream.toByteArray().length);

        // 分多次压缩的当前位置
        while (quality > 0 && (byteArrayOutputStream.toByteArray().length / 1024) > finalBorderSize) {
            // 当前质量下计算出已存储的数据的大小
            int cLength = byteArrayOutputStream.toByteArray().length / 1024;

            // 更具不用的大小选择不同的压缩比例
            if ((byteArrayOutputStream.toByteArray().length / 1024) <= 1024) {
                space = 1;
            } else if (cLength > 1024 && cLength <= 3072) {
                space = 2;
            } else {
                space = 5;
            }

            // 出现重复利用现象的场合, 需要重置
            byteArrayOutputStream.reset();

            // 降低当前质量
            quality = Math.max(quality - space, 0);

            LogUtil.debug("CompressUtil", "quality = " + quality + " - space = " + space);

            // 重新压缩
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            LogUtil.debug("CompressUtil", "length = " + byteArrayOutputStream.toByteArray().length);
        }

        OutputStream outputStream = null;
        try {
            // 获得输出流并且写入
            outputStream = context.getContentResolver().openOutputStream(aUri);
            outputStream.write(byteArrayOutputStream.toByteArray());

            // 重置内存
            byteArrayOutputStream.reset();
            byteArrayOutputStream.close();
            byteArrayOutputStream.flush();

            // 执行写入的完成
            outputStream.flush();
            outputStream.close();

            // 释放原Bitmap的内存
            newBitmap.recycle();

            LogUtil.debug("CompressUtil", "success !");
            return aUri;
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } finally {
            // Runs on both paths, so the stream is closed even when write throws.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }

        return null;
    }
}
