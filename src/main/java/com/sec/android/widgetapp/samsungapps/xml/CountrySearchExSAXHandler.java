/*
 * Turns a countrySearchEx reply into CountrySearchExVo items. ListSAXHandler creates an item
 * through newVo at each list element and passes each named value element's trimmed text to
 * setValue, which copies it into the matching field.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import com.sec.android.widgetapp.samsungapps.vo.CountrySearchExVo;

import org.xml.sax.Attributes;

/**
 * Builds a list of CountrySearchExVo, one per list element, from a countrySearchEx reply.
 */
public class CountrySearchExSAXHandler extends ListSAXHandler<CountrySearchExVo> {

	@Override
	protected CountrySearchExVo newVo(Attributes listAttrs) {
		CountrySearchExVo vo = new CountrySearchExVo();
		// numValue is trimmed before it is parsed. If the attribute is absent or not a number, the
		// exception is printed and the item keeps its default numValue, so parsing goes on.
		try {
			vo.setNumValue(Long.parseLong(listAttrs.getValue("numValue").trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	@Override
	protected void setValue(CountrySearchExVo vo, String name, String value) {
		// Names not listed here are dropped. This includes the empty name of a value element that
		// has no name attribute.
		if ("countryURL".equals(name))
			vo.setCountryURL(value);
		else if ("mcc".equals(name))
			vo.setMcc(value);
		else if ("countryCode".equals(name))
			vo.setCountryCode(value);
		else if ("freeStoreClsf".equals(name))
			vo.setFreeStoreClsf(value);
		else if ("description".equals(name))
			vo.setDescription(value);
		else if ("currencyUnitPrecedes".equals(name))
			vo.setCurrencyUnitPrecedes(value);
		else if ("currencyUnitHasPenny".equals(name))
			vo.setCurrencyUnitHasPenny(value);
		else if ("offset".equals(name))
			vo.setOffset(value);
		else if ("freetabClsf".equals(name))
			vo.setFreetabClsf(value);
		else if ("snsVal".equals(name))
			vo.setSnsVal(value);
		else if ("currencyUnitDivision".equals(name))
			vo.setCurrencyUnitDivision(value);
		else if ("webWidgetClsf".equals(name))
			vo.setWebWidgetClsf(value);
		else if ("widgetTemplateClsf".equals(name))
			vo.setWidgetTemplateClsf(value);
	}
}
