/*
 * Reads the leading bytes of a RIFF/WAVE file and decodes its format fields into a WavInfo.
 * readHeaderBytes opens the file twice. The first read takes 20 bytes, checks the RIFF and WAVE
 * tags, and takes the little-endian fmt chunk length from bytes 16 to 20. The second read fetches
 * that length plus 28 bytes from the start of the file. parseHeader takes that array, recomputes
 * the same header length, then reads channels, sample rate, byte rate, block align and the
 * trailing data-chunk size at fixed offsets. Both methods are static and keep no state.
 */
package com.privetix.paidashi.media.waveditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 得到wav文件的头字节流，并解析出相关信息(采样率sampleRate，声道channels，位数bits，每秒字节数bytePerSec)。
 * 本类供外部使用的方法是：
 * readHeaderBytes()，实现从输入wav文件流中读取其头字节。
 * parseHeader()，实现解析出相关信息，封装进WavInfo类中
 */
public class WavHeaderParser 
{
    /*
     * 从输入的WAV文件中读取其头字节流
     * 输入：带路径的filename
     * 输出：headerBytes[]，在filename为合法WAV文件且header未损坏情况下，返回的headerBytes[headerSize]头字节流。文件名无效、非WAV文件或头字节不足时返回null
     * 主要步骤：headerSub <== filename.wav,获取header字节流的范围（两部分,[0,20),[20,headerSize)）。然后headerSub --> headerBytes[headerSize],最后返回headerBytes
     * 注意：此处headerSize = fmt块大小 + 20 + 8
     */
    public static byte[] readHeaderBytes(String fileName)
    {
        // Stays null on every rejected path, so the result can go straight into parseHeader, which
        // also returns null for a null array.
        byte[] headerBytes = null;
        if ((fileName == null) || (fileName.isEmpty()))
        {
            System.err.println("input wavFileName is invalid");
            return headerBytes;
        }
        
        // Twenty bytes cover the RIFF tag (0–4), the RIFF size (4–8), the WAVE tag (8–12), the fmt
        // tag (12–16) and the fmt chunk length (16–20); the fmt tag itself is not compared.
        byte[] headerSub = new byte[20];
        int headerSize = 0;// 若为合法WAV文件，则在下面切分出的headerSize+=20后，header字节流的范围为[0, headerSize)
        boolean isValidWav=false;
        InputStream inputStream = null;

        try 
        {
            inputStream = new FileInputStream(fileName);
            // A single read that returns fewer than 20 bytes, including -1 on an empty file,
            // leaves isValidWav false.
            if (inputStream.read(headerSub) == 20)
            {
                /*WAV头信息初始，否则属于非法的wav文件*/
                if (((headerSub[0] == 'R') && (headerSub[1] == 'I') && (headerSub[2] == 'F') && (headerSub[3] == 'F')) && ((headerSub[8] == 'W') && (headerSub[9] == 'A') && (headerSub[10] == 'V') && (headerSub[11] == 'E')))
                {
                    //[16,20)字节为fmt块大小
                    ByteBuffer byteBuffer_hdSize = ByteBuffer.wrap(headerSub, 16, 4);
                    // RIFF stores integers little-endian; read big-endian, a fmt length of 16
                    // would come out as 268435456.
                    byteBuffer_hdSize.order(ByteOrder.LITTLE_ENDIAN);
                    // The check that follows casts to long so that adding 28 cannot overflow int,
                    // and it rejects negative lengths; with a 16-byte fmt chunk the file must hold
                    // at least 44 bytes.
                    headerSize = byteBuffer_hdSize.getInt();  
                    //头字节不能超出文件本身的长度
                    isValidWav = (headerSize >= 0) && ((long) headerSize + 20 + 8 <= new File(fileName).length());
                }
            }
        }
        catch (Exception e)
        {
            // A missing or unreadable file lands here with isValidWav still false, so null is
            // returned.
            System.err.println("catch exception when reading file error");
            e.printStackTrace();
        }
        finally 
        {
            try 
            {
                if (inputStream != null) 
                {
                    inputStream.close();
                }
            } 
            catch (Exception e) 
            {
            }
        }
        if(isValidWav)
        {
            // Turns the fmt length into the full header length: 20 bytes before the fmt body, the
            // body itself, then 8 bytes taken as the data chunk's tag and size, so 16 becomes 44.
            headerSize += 20 + 8;
            headerBytes=new byte[headerSize];
            /*合法的WAV头信息*/
            try
            {
                // A new stream starts again at byte 0, so headerBytes holds the file from its
                // start, including the 20 bytes already checked.
                inputStream = new FileInputStream(fileName);
                // One read call must fill the whole array; a shorter read makes the result null
                // rather than a partly filled array.
                if (inputStream.read(headerBytes) == headerSize) 
                {
                    /*wav头信息正常 */
                }
                else /*或者wav头信息异常，若headerSize不对。把headerBytes置为空*/
                {
                    headerBytes=null;
                }    
            }
            catch (Exception e)
            {
                System.err.println("catch exception when reading file error");
                e.printStackTrace();
            }
            finally 
            {
                try 
                {
                    if (inputStream != null) 
                    {
                        inputStream.close();
                    }
                } 
                catch (Exception e) 
                {
                }
            }
        }
        return headerBytes;
    }
    
    /*
     * 从输入的headerBytes[]字节流解析出wav尺寸相关信息
     * 输入：byte[] headerBytes， 字节流
     * 输出：封装了有效音频相关信息和headerSize的WavInfo类，解析失败时返回null。
     * 主要步骤：先读取fmt块大小得到headerSize，然后依次读取channels，sampleRate，bytePerSec，bits，最后读取datasize位获得wav的有效音频size
     */
    public static WavInfo parseHeader(byte[] headerBytes)
    {
        WavInfo wavInfo=null;
        /*1.判断输入参数合法性*/
        if (headerBytes == null) 
        {
            System.err.println("input headerBytes is null");
            return wavInfo;
        }
        
        /*2.若参数合法，依次解析WAV头信息*/
        boolean isValidParse = true;
        wavInfo = new WavInfo();
        try
        {
            /*2.1 [16,20)字节为fmt块大小，headerSize = fmt块大小 + 20 + 8*/
            ByteBuffer byteBuffer1 = ByteBuffer.wrap(headerBytes, 16, 4);
            byteBuffer1.order(ByteOrder.LITTLE_ENDIAN);
            // The same fmt length that readHeaderBytes used; an array shorter than 20 bytes makes
            // wrap throw IndexOutOfBoundsException, which is caught below as a parse failure.
            wavInfo.fmtChunkSize = byteBuffer1.getInt();
            wavInfo.headerSize = wavInfo.fmtChunkSize + 20 + 8;
            
            // Guards the fixed-offset reads and the data-size read at headerSize - 4; this return
            // bypasses isValidParse.
            if (headerBytes.length < wavInfo.headerSize)
            {
                System.err.println("the size of input headerBytes is less than headerSize in fact");
                return null;
            }

            /*2.2依次得到Riff相关信息*/
            //[22-24]2Bytes,获取声道数channels
            ByteBuffer byteBuffer2 = ByteBuffer.wrap(headerBytes, 22, 2);
            byteBuffer2.order(ByteOrder.LITTLE_ENDIAN);
            wavInfo.numChannels = byteBuffer2.getShort();
            //[24-28]4Bytes,获取音频片样本率sampleRate
            ByteBuffer byteBuffer3 = ByteBuffer.wrap(headerBytes, 24, 4);
            byteBuffer3.order(ByteOrder.LITTLE_ENDIAN);
            wavInfo.sampleRate = byteBuffer3.getInt();
            //[28-32]4Bytes,获取每秒字节数bytePerSec
            ByteBuffer byteBuffer4 = ByteBuffer.wrap(headerBytes, 28, 4);
            byteBuffer4.order(ByteOrder.LITTLE_ENDIAN);
            wavInfo.byteRate = byteBuffer4.getInt();
            //[32-34]2Bytes,获取块对齐值(channels*bits/8)，换算出位数bits
            ByteBuffer byteBuffer8 = ByteBuffer.wrap(headerBytes, 32, 2);
            byteBuffer8.order(ByteOrder.LITTLE_ENDIAN);
            // Block align is channels times bytes per sample, so dividing by channels and
            // multiplying by 8 gives bits: stereo with block align 4 gives 4 / 2 * 8 = 16.
            wavInfo.bitsPerSample = byteBuffer8.getShort()/wavInfo.numChannels*8;

            /*2.3获取音频数据长度， 注意單位是 Byte*/
            ByteBuffer byteBuffer9 = ByteBuffer.wrap(headerBytes, wavInfo.headerSize-4,4);
            byteBuffer9.order(ByteOrder.LITTLE_ENDIAN);
            // These are the 4 bytes just before the header end, which hold the data chunk size
            // only when a data chunk directly follows the fmt chunk; for a 44-byte header they are
            // bytes 40 to 44.
            wavInfo.dataSize= byteBuffer9.getInt();

            /*2.4通过上面相关信息计算出音频总时长totalDuration，注意單位是microsecond*/
            wavInfo.duration =(int)(wavInfo.dataSize*1E6 / wavInfo.byteRate); 
            
            // The duration above is dataSize * 10^6 / byteRate in microseconds: 176400 data bytes
            // at 176400 bytes per second give 1000000, and the int cast drops any fraction.
            System.out.println("channels = " + wavInfo.numChannels);
            System.out.println("sampleRate = " + wavInfo.sampleRate);
            System.out.println("bytePerSec = " + wavInfo.byteRate);
            System.out.println("bits = " + wavInfo.bitsPerSample);
            System.out.println("audioSize = " + wavInfo.dataSize);
            System.out.println("totalDuration = " + wavInfo.duration);
            System.out.println("headerSize = "+ wavInfo.headerSize);
        }
        catch (IndexOutOfBoundsException e)
        {
            // wrap throws this when an offset runs past the array, for example when a negative fmt
            // length makes headerSize - 4 negative.
            System.out.println("catch IndexOutOfBoundsException due to illegal headerBytes");
            isValidParse=false;
        }

        /*
         * 若parse失败，置空wavInfo
         */
        if(!isValidParse)
        {
            wavInfo=null;
        }
        return wavInfo;
    }
}
