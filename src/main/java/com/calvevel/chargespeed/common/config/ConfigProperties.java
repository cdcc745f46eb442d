/*
 * Loads common.properties from the classpath once, in a static initializer, and copies its values
 * into public static settings fields.
 */
package com.calvevel.chargespeed.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigProperties {

	private static String propertiesFileName = "common.properties";
	
	public static String baseApiUrl = "";
	
	public static String busiCode = "";

	/** 市场key */
	public static String marketKey = "";
	
	/** 微信APPID */
	public static String weixinAppId = "";
	
	/** 有米id */
	public static String youmiId = "";
	
	/** 有米秘钥 */
	public static String youmiSecret = "";
	
	static
	{
		Properties prop = new Properties();
		InputStream in = ConfigProperties.class.getClassLoader().getResourceAsStream(propertiesFileName);
		try {
			prop.load(in);

			// A key missing from the file sets its field to null, replacing the empty-string
			// default.
			baseApiUrl = prop.getProperty("base_api_url");
			busiCode = prop.getProperty("busi_code");
			marketKey = prop.getProperty("market_key");
			weixinAppId = prop.getProperty("weixin_app_id");
			youmiId = prop.getProperty("youmi_id");
			youmiSecret = prop.getProperty("youmi_secret");
		} catch (IOException e) {  
			// A read failure leaves every field still holding its empty-string default, because no
			// assignment runs after load throws.
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
