/*
 * ImageView that carries a SampleModel alongside its image. Callers store and read the model
 * through the accessor pair, and the view itself never reads it.
 */
package com.calvevel.chargespeed.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvevel.chargespeed.business.model.SampleModel;

/**
 * <p>
 * Description:本地图片绑定类
 */
public class LocalImageView extends ImageView {

	// 模型区
	private SampleModel imageModel;

	/**
	 * Only the AttributeSet constructors exist, so the view is meant to be inflated from layout
	 * XML.
	 */
	public LocalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocalImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SampleModel getImageModel() {
		return imageModel;
	}

	public void setImageModel(SampleModel imageModel) {
		this.imageModel = imageModel;
	}

}
