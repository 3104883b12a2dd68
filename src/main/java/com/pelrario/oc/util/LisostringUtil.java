/*
 * Joins elements with commas and no spaces using their string form, with null elements written as
 * "null", so [1, a] gives "1,a"; a null list gives null and an empty list "".
 */
package com.pelrario.oc.util;

import java.util.ArrayList;

public class LisostringUtil {
	public static String listToString(ArrayList<Object> list) 
	{ 
		if (list == null) 
		{ 
			return null; 
		} 
		StringBuilder result = new StringBuilder();
		boolean first = true; 
		for (Object object : list) 
		{ 
			if (first) { 
				first = false; 
			} else { 
				result.append(","); 
			} 
			result.append(object); 
		} 
		return result.toString(); 
	}
}
