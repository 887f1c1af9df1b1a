/*
 * Reads the update XML into a single UpdateInfo. parse2 parses the stream with DOM and, for each
 * update element, copies the text of its first name, versionCode, versionName, url, description,
 * contentLength and md5 child into the same object, so with several update elements the last one
 * wins. Any failure returns null instead of throwing.
 */
package cn.com.elrotor.mobile.versionupdate;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 解析更新信息
 */
public class UpdateParser {
	
	/**
	 * A reply without update elements returns a fresh UpdateInfo that holds only the default
	 * versionCode "0". A missing or empty child makes item(0) or getFirstChild null; that
	 * exception, like a non-numeric contentLength, is caught below and turns into null.
	 */
	public static UpdateInfo parse2(InputStream in) {
		try {
			UpdateInfo info = new UpdateInfo();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// 禁止DOCTYPE，防止外部实体注入
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 解析器不支持该特性时不展开实体引用
				factory.setExpandEntityReferences(false);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(in);
			
			NodeList updateElement = document.getElementsByTagName("update");
			for (int i = 0; i < updateElement.getLength(); i++) {
				// 查找下一个元素
				Element element = (Element) updateElement.item(i);
				NodeList elements = element.getElementsByTagName("name");
				// Only the first child node is read, so text split by a comment or CDATA section
				// yields just its first part.
				String name = elements.item(0).getFirstChild().getNodeValue();
				info.setName(name);
				
				elements = element.getElementsByTagName("versionCode");
				String versionCode = elements.item(0).getFirstChild().getNodeValue();
				info.setVersionCode(versionCode);
				
				elements = element.getElementsByTagName("versionName");
				String versionName = elements.item(0).getFirstChild().getNodeValue();
				info.setVersionName(versionName);
				
				elements = element.getElementsByTagName("url");
				String url = elements.item(0).getFirstChild().getNodeValue();
				info.setUrl(url);

				elements = element.getElementsByTagName("description");
				String description = elements.item(0).getFirstChild().getNodeValue();
				info.setDescription(description);

				elements = element.getElementsByTagName("contentLength");
				String contentLength = elements.item(0).getFirstChild().getNodeValue();
				info.setContentLength(Long.parseLong(contentLength));

				elements = element.getElementsByTagName("md5");
				String md5 = elements.item(0).getFirstChild().getNodeValue();
				// Stored lower-case whatever casing the server uses, so "AB12" becomes "ab12".
				info.setMd5(md5.toLowerCase());
			}
			return info;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only after a caught exception, so the caller receives null.
		return null;
	}
	
	
	
}
