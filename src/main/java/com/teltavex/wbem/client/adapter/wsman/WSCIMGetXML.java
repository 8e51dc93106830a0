/*
 * Builds WS-Management and WS-CIM XML elements from CIM instances, method arguments and object
 * paths, and appends them into a DOM Document that the caller supplies. getCIMInstance and
 * getValuedElement write each property as a prefixed element. Reference values become a
 * wsa:Address followed by the ReferenceParameters from getReferenceParametersFromObjectPath, which
 * adds a wsman:ResourceURI and the SelectorSet from getSelectorFromObjectPath. A key that is
 * itself an object path recurses back through getEPRFromObjectPath. Datetime values go through
 * addDateTimeElement, which rewrites the 25-character CIM datetime string as a nested Datetime,
 * Date, Time or Interval element.
 */
package com.teltavex.wbem.client.adapter.wsman;

import com.teltavex.cim.ws.WSCIMNamespaceConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSCIMGetXML {

	private final static String ENDPOINT_REFERENCE = "EndpointReference";
	private final static String RESOURCE_URI = "ResourceURI";
	/**
	 * Name attribute of the selector that carries the CIM namespace of a path, as opposed to the
	 * key selectors.
	 */
	private final static String __CIMNAMESPACE = "__cimnamespace";
	private final static String NAME = "Name";
	private final static String ADDRESS = "Address";
	private final static String REFERENCE_PARAMETERS = "ReferenceParameters";

	private final static String COLON = ":";
	private final static String XMLNS = "xmlns";
	/**
	 * Used as the wsa:Address of references nested inside selectors, because
	 * getReferenceParametersFromObjectPath has no real endpoint address to pass down.
	 */
	private final static String ANON = "http://schemas.xmlsoap.org/ws/2004/08/addressing/role/anonymous";

	/**
	 * Writes every property under a new i:<ClassName> root: no property filter and no parent
	 * element, since prefix "i" creates its own root.
	 */
	public static Element getCIMInstance(Document fDoc, CIMInstance fInst, String fEPRAddress, String fResourceURI) {
		return getCIMInstance(fDoc, fInst, null, fEPRAddress, fResourceURI, "i", null);
	}

	/**
	 * Writes only the named properties under a wsman:XmlFragment element. A name with no matching
	 * property is skipped, a null value gives an empty element, and each array entry gives its own
	 * element of the same name, empty for a null entry.
	 */
	private static Element getCIMInstanceFragment(Document fDoc, CIMInstance fInst, String[] fProps, String fEPRAddress,
			String fResourceURI, String fPrefix) {
		Element lParamRoot = fDoc.createElement("wsman:XmlFragment");

		for (int i = 0; i < fProps.length; i++) {
			// Looks each name up on the instance, so the output follows the order of fProps rather
			// than the instance's property order.
			CIMProperty<?> lProperty = fInst.getProperty(fProps[i]);
			if (lProperty == null) {
				continue;
			}
			String lValue = "null";

			if (lProperty.getValue() != null) {

				CIMDataType lDatatype = lProperty.getDataType();
				if (lDatatype.isArray()) {
					Object[] lObjArray = (Object[]) lProperty.getValue();
					for (int j = 0; j < lObjArray.length; j++) {

						// Element names here are the bare property names with no prefix; only the
						// datetime child elements carry fPrefix.
						Element lProperElement = fDoc.createElement(fProps[i]);
						if (lObjArray[j] == null) {
							lValue = null;
						} else if (lDatatype.getType() == CIMDataType.DATETIME) {
							WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) lObjArray[j])
									.getDateTimeString(), fPrefix);
							lValue = null;
						} else {
							lValue = lObjArray[j].toString();
						}
						if (lValue != null) {
							lProperElement.setTextContent(lValue);
						}
						lParamRoot.appendChild(lProperElement);

					}
				} else {
					Element lProperElement = fDoc.createElement(fProps[i]);
					if (lDatatype.getType() == CIMDataType.DATETIME) {
						WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) lProperty.getValue())
								.getDateTimeString(), fPrefix);
						lValue = null;
					} else {
						lValue = lProperty.getValue().toString();
					}
					if (lValue != null) {
						lProperElement.setTextContent(lValue);
					}

					lParamRoot.appendChild(lProperElement);

				}
			} else {
				// A property that exists with a null value still appears, as an empty element.
				lParamRoot.appendChild(fDoc.createElement(fProps[i]));
			}

		}

		return lParamRoot;
	}

	/**
	 * With prefix "i" (any case) this creates and returns a root element i:<ClassName> that
	 * declares the i and xsi namespaces. With any other prefix the properties are appended to
	 * fParentElement, which is returned. Reference properties get fEPRAddress as wsa:Address and
	 * ReferenceParameters whose resource URI is derived from the referenced path. With fProps given,
	 * only the named properties are written, under wsman:XmlFragment.
	 */
	public static Element getCIMInstance(Document fDoc, CIMInstance fInst, String[] fProps, String fEPRAddress,
			String fResourceURI, String fPrefix, Element fParentElement) {
		Element lParamRoot = null;

		if (fProps != null) {

			return getCIMInstanceFragment(fDoc, fInst, fProps, fEPRAddress, fResourceURI, fPrefix);

		} else {
			String lNs = null;
			// The namespace comes from the path's XML schema name, or else the DMTF base plus the
			// class name, e.g. ".../cim-schema/2/CIM_Foo" for class CIM_Foo; with no object path
			// lNs stays null.
			if (fInst.getObjectPath() != null) {
				lNs = fInst.getObjectPath().getXmlSchemaName();
				if (lNs == null) {
					lNs = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/" + fInst.getClassName();
				}
			}

			// prefix "i" starts a new root element; any other prefix adds to the given parent
			if (fPrefix.compareToIgnoreCase("i") == 0) {
				// The qualified name is prefix:class, e.g. "i:CIM_Foo", and the namespace is
				// declared again as an explicit xmlns:i attribute on the same element.
				lParamRoot = fDoc.createElementNS(lNs, fPrefix + COLON + fInst.getClassName());
				lParamRoot.setAttribute(XMLNS + COLON + fPrefix, lNs);
				lParamRoot.setAttribute(XMLNS + COLON + "xsi", WSCIMNamespaceConstants.getNamespace("xsi"));
			} else {
				// Here fParentElement must be non-null, because every property below is appended
				// to it.
				lParamRoot = fParentElement;
			}

			CIMDataType lDatatype;

			for (CIMProperty<?> lProperty : fInst.getProperties()) {
				lDatatype = lProperty.getDataType();
				if (lProperty == null || lDatatype == null) {
					continue;
				}

				// A property without a value is still written, as an empty element, so the set of
				// names in the output matches the instance.
				if (lProperty.getValue() == null) {
					Element lProperElement = fDoc.createElement(fPrefix + COLON + lProperty.getName());
					lParamRoot.appendChild(lProperElement);
					continue;
				}

				String lValue = "";
				if (lDatatype.isArray()) {
					Object[] lObjArray = (Object[]) lProperty.getValue();

					// Each array entry becomes a repeated sibling element with the property's
					// name. A null entry gives an empty element, so [a, null, b] gives three elements.
					for (int j = 0; j < lObjArray.length; j++) {

						Element lProperElement = fDoc.createElement(fPrefix + COLON + lProperty.getName());
						if (lObjArray[j] != null) {

							// A datetime entry gets a nested Datetime, Date, Time or Interval
							// child instead of text, and lValue is set to null so that no text is
							// added.
							if (lDatatype.getType() == CIMDataType.DATETIME) {
								WSCIMGetXML.addDateTimeElement(fDoc, lProperElement,
										((CIMDateTime) lObjArray[j]).getDateTimeString(), fPrefix);
								lValue = null;
							} else {
								lValue = lObjArray[j].toString();
							}
							if (lValue != null) {
								lProperElement.setTextContent(lValue);
							}
						}
						lParamRoot.appendChild(lProperElement);
					}
				} else {
					// Only scalar references are expanded here; array entries go through the
					// toString path above.
					if (lDatatype.getType() == CIMDataType.REFERENCE) {

						// The reference becomes wsa:Address followed by ReferenceParameters. The
						// resource URI is derived from the referenced path.
						Element lProperElement = fDoc.createElement(fPrefix + COLON + lProperty.getName());

						// Add the address
						Element lEPRAddress = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ADDRESS);
						// Every reference property gets the same fEPRAddress, whatever the path it
						// points to.
						lEPRAddress.setTextContent(fEPRAddress);
						lProperElement.appendChild(lEPRAddress);
						CIMObjectPath lOPathRef = (CIMObjectPath) lProperty.getValue();
						lProperElement.appendChild(getReferenceParametersFromObjectPath(fDoc, null, lOPathRef));

						lParamRoot.appendChild(lProperElement);

					} else {
						Element lProperElement = fDoc.createElement(fPrefix + COLON + lProperty.getName());

						// Datetimes become a child element, not text.
						if (lDatatype.getType() == CIMDataType.DATETIME) {
							WSCIMGetXML.addDateTimeElement(fDoc, lProperElement,
									((CIMDateTime) lProperty.getValue()).getDateTimeString(), fPrefix);
						} else {
							lProperElement.setTextContent(lProperty.getValue().toString());
						}
						lParamRoot.appendChild(lProperElement);
					}
				}
			}
		}
		return lParamRoot;
	};

	public static void getValuedElement(Document fDoc, String fName, CIMDataType fDatatype, Object fValue,
			String fPrefix, String fEPRAddr, String fResourceURI, Element fParent,
			HashMap<String, String> fNameSpaceMap) {
		// Missing name or type means nothing is appended at all, not even an empty element.
		if ((fName == null) || (fDatatype == null)) {
			return;
		}

		// A null value gives an empty prefix:name element.
		if (fValue == null) {
			Element lProperElement = fDoc.createElement(fPrefix + COLON + fName);
			fParent.appendChild(lProperElement);
			return;
		}

		if (fDatatype.isArray()) {
			Object[] lObjArray = (Object[]) fValue;

			// One sibling element per entry; a null entry gives an empty element and a datetime
			// entry a nested child.
			for (int j = 0; j < lObjArray.length; j++) {

				Element lProperElement = fDoc.createElement(fPrefix + COLON + fName);
				if (lObjArray[j] != null) {

					if (fDatatype.getType() == CIMDataType.DATETIME) {
						WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) lObjArray[j])
								.getDateTimeString(), fPrefix);
					} else {
						lProperElement.setTextContent(lObjArray[j].toString());
					}
					
				}
				fParent.appendChild(lProperElement);
			}
		} else {
			if (fDatatype.getType() == CIMDataType.REFERENCE) {

				Element lProperElement = fDoc.createElement(fPrefix + COLON + fName);

				// Add the address
				Element lEPRAddress = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ADDRESS);
				lEPRAddress.setTextContent(fEPRAddr);

				lProperElement.appendChild(lEPRAddress);

				CIMObjectPath lOPathRef = (CIMObjectPath) fValue;

				// The resource URI is derived here with the same rule
				// getReferenceParametersFromObjectPath applies to a null URI, so the output text
				// is the same.
				String lRURI = lOPathRef.getXmlSchemaName();
				if (null == lRURI) {
					lRURI = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/" + lOPathRef.getObjectName();
				}

				lProperElement.appendChild(getReferenceParametersFromObjectPath(fDoc, lRURI, lOPathRef));

				fParent.appendChild(lProperElement);
			} else {
				Element lProperElement = fDoc.createElement(fPrefix + COLON + fName);
				if (fValue != null) {
					if (fDatatype.getType() == CIMDataType.DATETIME) {
						WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) fValue)
								.getDateTimeString(), fPrefix);
					} else if (fDatatype.getType() == CIMDataType.OBJECT) {
						// An embedded instance is written under its own namespace prefix

						String lEmbNS = fPrefix + "1";
						CIMInstance lInst = (CIMInstance) fValue;
						String lNs = "";
						if (lInst.getObjectPath() != null) {
							lNs = lInst.getObjectPath().getXmlSchemaName();
							if (lNs == null) {
								lNs = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/" + lInst.getClassName();
							}
						}
						// Records the prefix and namespace pair in the caller's map; fNameSpaceMap
						// must be non-null on this path, and the namespace is "" when the instance
						// has no object path.
						fNameSpaceMap.put(lEmbNS, lNs);

						WSCIMGetXML.getCIMInstance(fDoc, lInst,null, fEPRAddr, fResourceURI, lEmbNS, lProperElement);

					} else {
						lProperElement.setTextContent(fValue.toString());
					}
				}
				fParent.appendChild(lProperElement);
			}
		}

		return;
	}

	/**
	 * Gives wsa:EndpointReference holding Address, then ReferenceParameters.
	 */
	public static Element getEPRFromObjectPath(Document fDoc, String fAddress, String fResourceURI, CIMObjectPath fOPath) {
		Element lEPR = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ENDPOINT_REFERENCE);
		Element lAddress = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ADDRESS);
		lAddress.setTextContent(fAddress);
		lEPR.appendChild(lAddress);

		lEPR.appendChild(getReferenceParametersFromObjectPath(fDoc, fResourceURI, fOPath));

		return lEPR;
	}

	public static Element getReferenceParametersFromObjectPath(Document fDoc, String fResourceURI, CIMObjectPath fOPath) {
		Element lReferenceParameters = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + REFERENCE_PARAMETERS);

		Element lResourceURI = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsman"), "wsman" + COLON + RESOURCE_URI);

		// An explicit resource URI wins; otherwise the path's schema name is used, else the DMTF
		// base plus the path's object name.
		if (null != fResourceURI) {
			lResourceURI.setTextContent(fResourceURI);
		} else {
			if (null == fOPath.getXmlSchemaName()) {

				lResourceURI.setTextContent("http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/" + fOPath.getObjectName());

			} else {
				lResourceURI.setTextContent(fOPath.getXmlSchemaName());
			}
		}

		lReferenceParameters.appendChild(lResourceURI);
		// Selectors always include the namespace selector here, and any nested reference keys get
		// the anonymous address.
		lReferenceParameters.appendChild(getSelectorFromObjectPath(fDoc, fOPath, true, ANON, fResourceURI));

		return lReferenceParameters;
	}

	public static Element getSelectorFromObjectPath(Document fDoc, CIMObjectPath fOPath, boolean fShowNamespace,
			String fEPRAddress, String fResourceURI) {
		Element lSelectorSet = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsman"), "wsman" + COLON + "SelectorSet");

		if (fShowNamespace) {
			Element lNamespace = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsman"), "wsman" + COLON + "Selector");

			lNamespace.setAttribute(NAME, __CIMNAMESPACE);
			lNamespace.setTextContent(fOPath.getNamespace());

			// The namespace selector is always built but only attached when the namespace is
			// non-null and non-empty.
			if (fOPath.getNamespace() == null || fOPath.getNamespace().equals("")) {
			} else {
				lSelectorSet.appendChild(lNamespace);
			}
		}
		// Each key becomes a wsman:Selector whose Name attribute is the key name; a key with a
		// null value gives a selector with no content.
		for (CIMProperty<?> lKeyProp : fOPath.getKeys()) {
			Element lSelector = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsman"), "wsman" + COLON + "Selector");
			lSelector.setAttribute(NAME, lKeyProp.getName());
			if (lKeyProp.getValue() != null) {
				// A key that is itself a path nests a full EndpointReference, which can recurse
				// again through that path's own keys.
				if ((lKeyProp.getValue()) instanceof CIMObjectPath) {
					CIMObjectPath lOPath = (CIMObjectPath) lKeyProp.getValue();
					lSelector.appendChild(getEPRFromObjectPath(fDoc, fEPRAddress, lOPath.getXmlSchemaName(), lOPath));
				} else {
					if (lKeyProp.getDataType().getType() == CIMDataType.DATETIME) {
						// Datetime keys get a wsman-prefixed child such as wsman:Datetime.
						WSCIMGetXML.addDateTimeElement(fDoc, lSelector, ((CIMDateTime) lKeyProp.getValue())
								.getDateTimeString(), "wsman");
					} else {
						lSelector.setTextContent(lKeyProp.getValue().toString());
					}
				}
			}
			lSelectorSet.appendChild(lSelector);
		}

		return lSelectorSet;
	}

	/**
	 * Writes one method argument as fNSPrefix:name elements under fRoot; unlike getValuedElement,
	 * reference entries inside arrays are also expanded into Address and ReferenceParameters.
	 */
	public static void setCIMArgument(Document fDoc, Element fRoot, String fEPRAddress, CIMArgument<?> fArg,
			String fResourceURI, String fNSPrefix) {
		CIMDataType lDatatype = fArg.getDataType();
		if ((fArg == null) || (lDatatype == null)) {
			return;
		}

		if (lDatatype.isArray()) {
			Object[] lObjArray = (Object[]) fArg.getValue();

			for (int j = 0; j < lObjArray.length; j++) {
				Element lProperElement = fDoc.createElement(fNSPrefix + COLON + fArg.getName());
				// A null array entry gives an empty element, which keeps the position of each
				// entry in the output.
				if (lObjArray[j] != null) {
					if (lDatatype.getType() == CIMDataType.DATETIME) {
						WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) lObjArray[j])
								.getDateTimeString(), fNSPrefix);
					} else if (lDatatype.getType() == CIMDataType.REFERENCE) {
						Element lEPRAddress = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ADDRESS);
						lEPRAddress.setTextContent(fEPRAddress);
						lProperElement.appendChild(lEPRAddress);

						CIMObjectPath lOPathRef = (CIMObjectPath) lObjArray[j];

						// A null resource URI lets the referenced path supply it.
						lProperElement.appendChild(getReferenceParametersFromObjectPath(fDoc, null, lOPathRef));

					} else {
						lProperElement.setTextContent(lObjArray[j].toString());
					}
				}
				fRoot.appendChild(lProperElement);
			}
		} else {
			if (lDatatype.getType() == CIMDataType.REFERENCE) {
				Element lProperElement = fDoc.createElement(fNSPrefix + COLON + fArg.getName());
				Element lEPRAddress = fDoc.createElementNS(WSCIMNamespaceConstants.getNamespace("wsa"), "wsa" + COLON + ADDRESS);
				lEPRAddress.setTextContent(fEPRAddress);
				lProperElement.appendChild(lEPRAddress);
				CIMObjectPath lOPathRef = (CIMObjectPath) fArg.getValue();

				lProperElement.appendChild(getReferenceParametersFromObjectPath(fDoc, null, lOPathRef));

				fRoot.appendChild(lProperElement);
			} else {
				Element lProperElement = fDoc.createElement(fNSPrefix + COLON + fArg.getName());
				// A null scalar value gives an empty element.
				if (fArg.getValue() != null) {
					if (lDatatype.getType() == CIMDataType.DATETIME) {
						WSCIMGetXML.addDateTimeElement(fDoc, lProperElement, ((CIMDateTime) fArg.getValue())
								.getDateTimeString(), fNSPrefix);
					} else {
						lProperElement.setTextContent(fArg.getValue().toString());
					}
				}
				fRoot.appendChild(lProperElement);
			}
		}

		return;
	}

	private static void addDateTimeElement(Document fDoc, Element fRoot, String fDateTime, String fPrefix) {
		// A string that is not 25 characters long, or that has a wildcard after the first
		// character of the date or time, is written unchanged as CIM_DateTimeString.
		String lElementName = "CIM_DateTimeString";
		String lDateTimeValue = fDateTime;

		// CIM layout: date in characters 0-8, time in 8-14, '.' at 14, microseconds in 15-21, sign
		// at 21 and UTC offset minutes in 22-25.
		if (null != fDateTime && fDateTime.length() == 25) {
			String lDatePart = fDateTime.substring(0, 8);
			String lTimePart = fDateTime.substring(8, 14);
			String lOffsetSign = fDateTime.substring(21, 22);

			// indexOf > 0 misses a '*' in first position, so a field that starts with '*', such as
			// an all-'*' date, passes on and is treated below as absent.
			if (lTimePart.indexOf("*") > 0 || lDatePart.indexOf("*") > 0) {
				// Trying to send Times or Dates with wild cards
			} else {
				StringBuilder lDatetimeStringBuilder = new StringBuilder();

				String lHours = lTimePart.substring(0, 2);
				String lMinutes = lTimePart.substring(2, 4);
				String lSeconds = lTimePart.substring(4, 6);
				String lDecimals = fDateTime.substring(15, 21);

				// A ':' in the sign position marks an interval, whose date part counts days.
				if (lOffsetSign.equals(":")) {
					lElementName = "Interval";

					lDatetimeStringBuilder.append("P");

					// Days are written without leading zeros and left out when all zero. For
					// example, "00000001020304.500000:000" gives P1DT2H3M4.500000S, and
					// "00000000000000.000000:000" gives PT0S.
					if ((lDatePart.indexOf("*")) == -1 && !lDatePart.equals("00000000")) {
						DecimalFormat df = new DecimalFormat("#######0");
						lDatetimeStringBuilder.append(df.format(Long.parseLong(lDatePart)));
						lDatetimeStringBuilder.append("D");
					}

					DecimalFormat df = new DecimalFormat("#0");

					if ((lTimePart.indexOf("*")) == -1) {
						lDatetimeStringBuilder.append("T");
						// Zero hours or minutes are left out, but seconds are always written.
						if (!lHours.equals("00")) {
							lDatetimeStringBuilder.append(df.format(Integer.parseInt(lHours)));
							lDatetimeStringBuilder.append("H");
						}

						if (!lMinutes.equals("00")) {
							lDatetimeStringBuilder.append(df.format(Integer.parseInt(lMinutes)));
							lDatetimeStringBuilder.append("M");
						}

						// Strips leading zeros, so "04" becomes "4"; a value that cannot be parsed
						// is kept as it is.
						try {
							Integer iSeconds = Integer.parseInt(lSeconds);
							lSeconds = iSeconds.toString();
						} catch (NumberFormatException nfe) {
						}

						// A '*' marks where precision ends: at index 0 no fraction is written,
						// otherwise the digits before it are kept, so "50****" gives ".50".
						int lNonZeroEnd = lDecimals.indexOf("*");

						if (lNonZeroEnd != 0) {
							if (lNonZeroEnd == -1) {
								int lDecimals_Int = 0;
								try {
									lDecimals_Int = Integer.parseInt(lDecimals);
								} catch (NumberFormatException nfe) {
								}

								// A fraction that is all zeros, or not numeric, is dropped.
								if (lDecimals_Int > 0) {
									lSeconds = lSeconds + '.' + lDecimals;
								}
							} else
								lSeconds = lSeconds + '.' + lDecimals.substring(0, lNonZeroEnd);
						}
						lDatetimeStringBuilder.append(lSeconds);
						lDatetimeStringBuilder.append("S");
					}
				} else {
					lElementName = "Datetime";

					// A known date is written as yyyy-mm-dd; if the time is wildcarded the element
					// becomes Date.
					if ((lDatePart.indexOf("*")) == -1) {
						String lYear = fDateTime.substring(0, 4);
						String lMonth = fDateTime.substring(4, 6);
						String lDay = fDateTime.substring(6, 8);

						lDatetimeStringBuilder.append(lYear);
						lDatetimeStringBuilder.append("-");
						lDatetimeStringBuilder.append(lMonth);
						lDatetimeStringBuilder.append("-");
						lDatetimeStringBuilder.append(lDay);

						if ((lTimePart.indexOf("*")) != -1)
							lElementName = "Date";
					}

					if ((lTimePart.indexOf("*")) == -1) {
						// The "T" separates the time from a written date; a Time has none.
						if ((lDatePart.indexOf("*")) == -1)
							lDatetimeStringBuilder.append("T");
						lDatetimeStringBuilder.append(lHours);
						lDatetimeStringBuilder.append(":");
						lDatetimeStringBuilder.append(lMinutes);
						lDatetimeStringBuilder.append(":");

						// Same wildcard rule for the fraction as for intervals, but here a zero
						// fraction is kept before the double parse below.
						int lNonZeroEnd = lDecimals.indexOf("*");

						if (lNonZeroEnd != 0) {
							if (lNonZeroEnd == -1)
								lSeconds = lSeconds + '.' + lDecimals;
							else
								lSeconds = lSeconds + '.' + lDecimals.substring(0, lNonZeroEnd);
						}

						try {
							// Parsing as a double shortens the seconds, so "45.500000" is written
							// as 45.5, never in exponent form; seconds below 10 keep their leading
							// zero ("05.0", "00.00010").
							double lSecondsValue = Double.parseDouble(lSeconds);
							if (lSecondsValue < 10)
								lDatetimeStringBuilder.append("0");
							lDatetimeStringBuilder.append(BigDecimal.valueOf(lSecondsValue).toPlainString());
						} catch (NumberFormatException nfe) {
							// If the seconds text cannot be parsed, it is appended as it stands.
							lDatetimeStringBuilder.append(lSeconds);
						}

						// A known time with a wildcarded date becomes a Time element.
						if ((lDatePart.indexOf("*")) != -1)
							lElementName = "Time";
					}

					String lUTOffset = fDateTime.substring(22, 25);

					// An offset of "000" is written as Z; otherwise the minutes are split into
					// hours and minutes after the sign, so "+090" gives +01:30.
					if (lUTOffset.equals("000"))
						lDatetimeStringBuilder.append("Z");
					else {
						try {
							DecimalFormat df = new DecimalFormat("00");
							int lOffsetValue = Integer.parseInt(lUTOffset);
							int lOffsetHours = lOffsetValue / 60;
							int lOffsetMinutes = lOffsetValue - (lOffsetHours * 60);

							lDatetimeStringBuilder.append(lOffsetSign);
							lDatetimeStringBuilder.append(df.format(lOffsetHours));
							lDatetimeStringBuilder.append(":");
							lDatetimeStringBuilder.append(df.format(lOffsetMinutes));
						} catch (NumberFormatException nfe) {
						}
					}
				}
				// Replaces the raw CIM text only when one of the branches above converted it.
				lDateTimeValue = lDatetimeStringBuilder.toString();
			}
		}

		// The element name gets the caller's prefix, e.g. "p:Datetime" or "wsman:Interval".
		Element lProperElement = fDoc.createElement(fPrefix + COLON + lElementName);
		lProperElement.setTextContent(lDateTimeValue);
		fRoot.appendChild(lProperElement);
	}

}
