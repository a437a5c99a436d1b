/*
 * Picks a drawable resource id for a category id. The constructor fills a table of ten ids, and
 * separate icons cover negative amounts and unknown ids. Each instance builds its own table.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.zenlatec.R;

import java.util.HashMap;

public class CategoryHashMap{
	private HashMap<Integer,Integer> hash=new HashMap<Integer,Integer>();
	
	public CategoryHashMap(){
		hash.put(1001, R.drawable.kind_1001);
		hash.put(1002, R.drawable.kind_1002);
		hash.put(1003, R.drawable.kind_1003);		
		hash.put(1004, R.drawable.kind_1004);
		hash.put(1005, R.drawable.kind_1005);
		hash.put(1006, R.drawable.kind_1006);		
		hash.put(1007, R.drawable.kind_1007);
		hash.put(4005, R.drawable.kind_4005);		
		hash.put(3004, R.drawable.kind_3004);
		hash.put(5005, R.drawable.kind_5005);
	}
	
	/**
	 * A negative amount wins over catId: (1003, -2f) gives kind_234, while (1003, 5f) gives
	 * kind_1003, and 0 counts as non-negative. For an id missing from the table, get returns null.
	 * Unboxing that into int throws the NullPointerException caught here, so (9999, 5f) gives
	 * kind_other.
	 */
	public int getPicFromID(int catId,float money){
		int d=0;
		if (money<0){
			d=getMoneyInPic();
		}
		else
		{
			try{
				d=hash.get(catId);
			}
			catch(NullPointerException e){
				d=getOther();
			}
		}
		return d;
	}
	private int getMoneyInPic(){
		return (R.drawable.kind_234);
	}
	
	private int getOther(){
		return (R.drawable.kind_other);
	}
}
