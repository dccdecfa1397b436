package com.privetix.paidashi.media.waveditor;

public final class WavFillerCreater {

    /**
     * 创建一个WavFiller，它将生成一个数据全为零(静音)的Wav文件
     * 
     * @param dstPath
     *            目标文件路径
     * @param durationMicros
     *            生成wav文件的时长
     * @param sampleRate
     *            生成wav文件的采样率
     * @param nChannels
     *            生成wav文件的声道数
     * @param bitsPerSample
     *            每个样本的数据长度(单位为比特)
     * @return 生成的WavFiller对象
     */
    public static WavFiller createEmptyFile(String dstPath, int durationMicros, int sampleRate, int nChannels,
            int bitsPerSample) {
        // Only stores the arguments. Nothing is written until fill is called on the returned
        // object.
        return new WavFillerImpl_EmptyFile(dstPath, durationMicros, sampleRate, nChannels, bitsPerSample);
    }
}
