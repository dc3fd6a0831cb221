/*
 * Serializable image record with public fields that hold only primitives and Strings, so the whole
 * object serializes.
 */
package com.torvedor.entity;

import java.io.Serializable;

public class ImgInfo implements Serializable{
	public String filePath;
	public String serverPath;
	/**图片所在控件*/
	public int bitmapId;
	/**图片描述*/
	public String photoDesc = "";
	/**上传状态*/
	public int uploadStatus = 0;
	/**识别是否通过*/
	public int myOrc = 0;
	/**相似度*/
	public float confidence;
	/**
	 * 标记，用于判断当前ImgInfo是否需要参与到图片上传中
	 */
	public boolean isCheck;
	
	public String imgType;
}
