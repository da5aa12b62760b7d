/*
 * Probes whether the microphone and a camera can actually be used, by briefly opening each and
 * releasing it again.
 */
package app.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class DeviceCheckUtils {

    /**
     * Returns 1 when recording starts and a read returns samples, -1 when the recorder is not in
     * the recording state after start, and -2 when startRecording throws or the read yields no
     * samples.
     */
    public static int checkAudioRecord() {
        int recordstate = 0;
        // Mono 16-bit PCM at 44100 Hz; the recorder gets one hundred times this minimum buffer,
        // while the single test read uses just the minimum.
        int minBufferSize = AudioRecord.getMinBufferSize(44100,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT);
        //构造录音对象
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                44100,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT, minBufferSize*100);
        //构造缓冲区
        short[] point = new short[minBufferSize];
        //尝试录音操作
        try{
            audioRecord.startRecording();
        } catch (Exception e) {
            recordstate = -2;
            audioRecord.release();
            return recordstate;
        }
        //判定录音开启之后是不是正在录音状态，如果没有开启录音或者开启之后不是正在录音状态则判定为录音功能被其他应用占用
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            //释放资源，设置为无效状态
            audioRecord.stop();
            audioRecord.release();
            recordstate = -1;
            LogUtils.debug("录音机被占用");
        } else {
            // A read of zero, or a negative error code, falls into the -2 branch.
            int read = audioRecord.read(point, 0, point.length);
            if (read <= 0) { // 既没有开启录音也没有录音结果说明录音功能被禁用，直接返回
                //释放资源，设置为无效状态
                audioRecord.stop();
                audioRecord.release();
                recordstate = -2;
                LogUtils.debug("录音的结果为空");
            }else{
                //释放资源
                audioRecord.stop();
                audioRecord.release();
                recordstate = 1;
            }
        }
        return recordstate;
    }

    /**
     * Both opening and writing the camera's own parameters back must succeed; any exception
     * returns false, and the finally block releases the camera on every path.
     */
    public static synchronized boolean isCameraAvailable(int cameraType) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraType);
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return true;
    }
}
