/*
 * Turns a localFeaturedProductList2Notc reply into LocalAppVo items through the ListSAXHandler
 * steps, copying up to six named values into each item.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import com.sec.android.widgetapp.samsungapps.vo.LocalAppVo;

import org.xml.sax.Attributes;

/**
 * Builds a list of LocalAppVo, one per list element, from a localFeaturedProductList2Notc reply.
 */
public class LocalAppSAXHandler extends ListSAXHandler<LocalAppVo> {

	@Override
	protected LocalAppVo newVo(Attributes listAttrs) {
		// The list element's attributes are not used; every field comes from value elements.
		return new LocalAppVo();
	}

	@Override
	protected void setValue(LocalAppVo vo, String name, String value) {
		// Any other value name is ignored.
		if ("productID".equals(name))
			vo.setProductID(value);
		else if ("productName".equals(name))
			vo.setProductName(value);
		else if ("productImgUrl".equals(name))
			vo.setProductImgUrl(value);
		else if ("GUID".equals(name))
			vo.setGUID(value);
		else if ("listTitle".equals(name))
			vo.setListTitle(value);
		else if ("linkCategoryID".equals(name))
			vo.setLinkCategoryID(value);
	}
}
