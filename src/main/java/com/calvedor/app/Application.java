/*
 * Builds one app-wide image loader when the process starts: display options that cache in memory
 * and on disk become the defaults, and the initialised singleton is kept in the static imageLoader
 * that adapters call.
 */
package com.calvedor.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化全局的图片加载器
 */
public class Application extends android.app.Application {

	public static ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
}
