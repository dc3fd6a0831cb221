package com.torvedor.bus;

//发送事故认定书图片，在eventbus中再解析进outPutStream
public class BusPdfSigImg {
    /**
     * Event with key and value left null until the sender fills them in; there is no constructor
     * beyond the default one.
     */
    public String key;//文件索引
    public String value;//文件地址
}
