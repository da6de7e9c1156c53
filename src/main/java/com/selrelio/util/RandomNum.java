/*
 * Builds a six-character code from six different decimal digits, keeping them in the order they
 * were drawn.
 */
package com.selrelio.util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomNum {
	/**
	 * 生成个验证码
	 * @return
	 */
	public static String getIdentifyingCode(){
		List list=new ArrayList();
		Random rand=new SecureRandom();
		// Rejection sampling: draws digits 0 to 9 and keeps only unseen ones, so with ten possible
		// digits it always ends after six distinct ones.
		while (true) {  
		    int t = rand.nextInt(10);   
		    boolean isNew=true;  
		    for (Object temp:list)  
		    {  
		         if (((Integer) temp)==t)   
		         {  
		        	 isNew=false;  
		        	break;
		         }  
		    }  
		    
		    if (isNew)   
		    {  
		     list.add(t);   
		    }   
		    if (list.size()==6) {  
		     break;   
		    }  
		   }  
		// Concatenated in draw order, and a leading 0 is kept; for example, draws 3, 3, 0, 7, 1,
		// 9, 4 give "307194".
		String randomStr = "";
		for (Object i : list) {
			randomStr = randomStr + i.toString();
		}
		return randomStr;
	}
}
