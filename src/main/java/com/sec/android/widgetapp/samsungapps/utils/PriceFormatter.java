/*
 * Formats a numeric price string in three steps: two decimals, then thousands grouping, then the
 * unit placed before or after.
 */
package com.sec.android.widgetapp.samsungapps.utils;

import java.text.DecimalFormat;

public class PriceFormatter 
{
	private boolean	_CurrencyUnitHasPenny;
	private boolean _CurrencyUnitDivision;
	private boolean	_CurrencyUnitPrecedes;
	private String	_currencyUnit;
	
	/**
	 * Constructor
	 */
	public PriceFormatter(boolean currencyUnitHasPenny, boolean currencyUnitDivision, boolean currencyUnitPrecedes, String currencyUnit) 
	{
		_CurrencyUnitHasPenny = currencyUnitHasPenny;
		_CurrencyUnitDivision = currencyUnitDivision;
		_CurrencyUnitPrecedes = currencyUnitPrecedes;
		_currencyUnit = currencyUnit;
	}

	/**
	 * Example: "1234.5" with all flags set and unit "$" becomes "1234.50", then "1,234.50", then
	 * "$1,234.50"; without pennies, "999" skips grouping, but "1000" gives "1,000". Non-numeric
	 * input throws NumberFormatException.
	 */
	public String getFormattedPrice(String price)
	{
		String strPrice = price;
		double value    = Double.parseDouble(price);
		
		// 1. 유로나 달러와 같이 소수점을 포함하는 통화 체계 
		if(_CurrencyUnitHasPenny)
		{
			strPrice    = " ";
			try 
			{
				DecimalFormat	format = new DecimalFormat("0.00");
				strPrice = format.format(value);
			}
			catch (IllegalArgumentException e)
			{
			}
		}

		// 2. 통화 단위가 3자리 수 이상이고, 3자리 마다 쉼표를 찍어야 하는 경우
		if(_CurrencyUnitDivision && (strPrice.length() > 3))
		{
			// The length test sees step one's output, so "5.00" (length 4) is regrouped and stays
			// "5.00".
			strPrice = " ";
			try 
			{
				DecimalFormat	format = new DecimalFormat("#,###");
				if(_CurrencyUnitHasPenny)
				{
					format = new DecimalFormat("#,##0.00");
				}
				strPrice= format.format(value);
			}
			catch (IllegalArgumentException e)
			{
			}
		}
		
		// 3. 통화 단위에 대한 표시 위치 처리
		if(_CurrencyUnitPrecedes)
			return String.format("%s%s", _currencyUnit, strPrice);
		else
			return String.format("%s%s", strPrice, _currencyUnit);
	}
}
