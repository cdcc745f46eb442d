package com.calvevel.chargespeed.business.view;

/**
 * 标题图标提供器
 */
public interface PageIconProvider {
	/**
	 * 得到第position页的标题对应的图标
	 * 
	 * @param position
	 *            标题所在页
	 * @return 图标对应的整型id
	 */
	int getIconRes(int position);
}
