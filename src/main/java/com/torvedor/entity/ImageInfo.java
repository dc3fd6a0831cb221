/*
 * Groups one image's view, files, server path and upload task in public fields without accessors.
 */
package com.torvedor.entity;

import android.widget.ImageView;

import com.torvedor.util.UpLoadPics;

import java.io.File;

public class ImageInfo {
	/**图片控件*/
	public ImageView imageview;
	/**缩略图文件*/
	public File uploadFile;
	/**大图文件*/
	public File pictureFile;
	/**原服务器上的路径*/
	public String oldServerPath;
	/**图片的上传任务*/
	public UpLoadPics upLoad;
	/**
	 * Starts at -1, not Java's default 0, until assigned.
	 */
	public int position=-1;
	/**上传的状态*/
	public int upstate;
}
