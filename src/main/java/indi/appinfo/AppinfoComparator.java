/*
 * Orders two String values lexicographically through one shared enum instance.
 */
package indi.appinfo;

import java.util.Comparator;

public enum AppinfoComparator implements Comparator{
	INSTANCE;
    @Override
    public final int compare(Object p1, Object p2){
    	return ((String) p1).compareTo((String) p2);
    	}
    }
