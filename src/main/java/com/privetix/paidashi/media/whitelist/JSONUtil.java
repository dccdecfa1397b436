/*
 * Reads a whole text file into a string and parses it as a JSON array or object with org.json,
 * returning null when parsing fails. A missing file reads as an empty string, which neither parser
 * accepts, so both parse methods return null for it.
 */
package com.privetix.paidashi.media.whitelist;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	/**
	 * 读取文件内容并解析成JSONArray
	 * @param filePath 文件路径
	 * @return JSONArray，解析失败时为null
	 */
	public static JSONArray parseJsonArray(String filePath)
	{
		JSONArray jsonArray = null;
		String jsonStr = readFileToString(filePath);

		if(jsonStr!=null)
		{
			try
			{
				jsonArray = new JSONArray(jsonStr);
			} catch (JSONException e)
			{
				// Parse failures print a stack trace here, but parseJsonObject drops them
				// silently.
				e.printStackTrace();
			}
		}
		
		return jsonArray;
	}
	
	/**
	 * 读取文件内容并解析成JSONObject
	 * @param filePath 文件路径
	 * @return JSONObject，解析失败时为null
	 */
	public static JSONObject parseJsonObject(String filePath)
	{
		JSONObject jsonObject = null;
		String jsonStr = readFileToString(filePath);
		
		if(jsonStr!=null)
		{
			try
			{
				jsonObject = new JSONObject(jsonStr);
			} catch (JSONException e)
			{
			}
		}
		
		return jsonObject;
	}
	
	
	
	//读取文件全部内容，每行末尾加换行；文件不存在时返回空串
	public static String readFileToString(String filePath)
	{
		File jsonFile = new File(filePath);
		
		if(!jsonFile.exists())
		{
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		String line;
		BufferedReader reader = null;
		
		try
		{
			// InputStreamReader without a charset decodes with the platform default; readLine
			// strips line endings, and the loop adds \n after every line, the last one included.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(jsonFile)));
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
		}catch (FileNotFoundException e) {
			// A read error returns whatever lines were read before it.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return sb.toString();
	}
}
