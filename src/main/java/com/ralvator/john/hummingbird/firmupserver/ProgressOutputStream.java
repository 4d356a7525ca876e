/*
 * Wraps another output stream and forwards every write, flush and close to it, counting the bytes
 * written. Each write calls printProgress after forwarding, with totalBytes fixed at construction
 * as the expected size.
 */
package com.ralvator.john.hummingbird.firmupserver;

import com.ralvator.library.utils.LogCook;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 定义进度条输出流进行发送文件
 *  
 */
public class ProgressOutputStream extends OutputStream {
	private String TAG= "ProgressOutputStream";
    private final OutputStream wrappedStream;  
    private long bytesTransferred;              // 已传输字节数  
    /**
     * Stored only for progress; neither write method checks the count against it, so
     * bytesTransferred can exceed it.
     */
    private final long totalBytes;              // 总共字节数 

    public ProgressOutputStream(OutputStream out, long totalBytes) {  
        this.wrappedStream = out;  
        this.bytesTransferred = 0;
        this.totalBytes = totalBytes;  
    }  

    @Override  
    public void write(int oneByte) throws IOException {  
        wrappedStream.write(oneByte);  
        bytesTransferred++;  
  
        // 显示进度  
        printProgress();
    }  
  
    @Override  
    public void write(byte[] buffer, int offset, int count) throws IOException {  
        wrappedStream.write(buffer, offset, count);  
        // Adds count as given, so only the written slice is counted, not the whole buffer.
        bytesTransferred += count;  
  
        // 显示进度  
        printProgress();
    }  

    @Override  
    public void flush() throws IOException {  
        wrappedStream.flush();  
    }  
  
    @Override  
    public void close() throws IOException {
    	// Logs through LogCook before closing the wrapped stream, so the message appears even if
    	// the close then throws.
    	LogCook.e(TAG,"输出流关闭了");
        wrappedStream.close();  
    }  
  
    private void printProgress() {  
        // @todo 计算进行为整数形式进行显示  
    }  
}
