/*
 * Builds two summary tables for a report page as lists of string rows, where each row is a
 * fixed-width list whose first cell is a sequence number and whose other cells hold labels, one
 * value and trailing "-" fillers. findLingDao counts leader records in treportdata7 and averages
 * columns of treportdata8. findXSInfo counts leaving students by reason in treportdata54, clubs in
 * treportdata55 and volunteer figures in treportdata56, and derives percentages from those counts.
 * Every query keeps only rows with status '4' and may be narrowed by task and school. Every SQL
 * string goes through queryList, which binds a parameter under the same blank test that decided
 * whether the caller appended it.
 */
package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TKpiShow;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 学生概况
 */
@Repository
public class TkpiLmxsDao extends HibernateDao<TKpiShow, String>{
	
    
    /**
     *  领导学生情况汇总（一）
     * @param rwid 任务id
     * 
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public	List findLingDao(String rwid,String schoolId) throws Exception {
		// Rows are appended in display order. On any exception the catch returns whatever rows
		// were already added, so callers can receive fewer than six rows.
		List dataList = new ArrayList();
		try
		{
		
		
		   //============= 校领导总人数 =================================
		    List<String>list=new ArrayList();
		    // Each query starts from the status filter alone and gets task and school clauses only
		    // for non-blank arguments. With both arguments blank it counts across all tasks and
		    // schools.
		    StringBuffer hq1=new StringBuffer(" select count(*) from treportdata7 where status='4' ");
		    if (!StringUtils.isBlank(rwid)) {
			    	hq1.append(" and task_id=:rwid ");
			    }
		    if (!StringUtils.isBlank(schoolId)) {
		    	hq1.append(" and school_id=:schoolId ");
		    }
		    // COUNT(*) yields a single row, so the first element is the count; the size check
		    // below only guards against an empty list.
		    List leaderCountResult=queryList(hq1,rwid,schoolId);
		    
	      
	         // Cells are sequence number, label, value, then four "-" placeholders, seven in all;
	         // the first three rows all use sequence number "1".
	         list.add("1"); 
	         list.add("学校领导总数"); 
	       
	       if (leaderCountResult!=null&&leaderCountResult.size()>0)
	         {
	           list.add(leaderCountResult.get(0).toString()); 
	         }
	       else
	       { 
	          list.add("0"); 
	       } 
	       
	        list.add("-"); 
	        list.add("-"); 
	        list.add("-"); 
	        list.add("-");  
		    dataList.add(list);
		    
		    
		    //==============其中，有高级职称人数=================================
		    
		    list=new ArrayList();	 
		    // Matches any value6 text that contains 高级 anywhere, not only an exact title.
		    StringBuffer sql3=new StringBuffer("select count(*)  from treportdata7 where value6 like '%高级%' and status='4' " );
		      
		    if (!StringUtils.isBlank(rwid)) {
		    	sql3.append(" and task_id=:rwid ");
		    }
		    if (!StringUtils.isBlank(schoolId)) {
		    	sql3.append(" and school_id=:schoolId ");
		    }
		    List seniorTitleCountResult=queryList(sql3,rwid,schoolId);  
		 
		   
		      
		      list.add("1");
		      list.add("其中：有高级职称人数");
		      if (seniorTitleCountResult!=null && seniorTitleCountResult.size()>0)
		      {
		        list.add(seniorTitleCountResult.get(0).toString());
		      } 
		      else
		      {
		        list.add("0");
		      } 
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      dataList.add(list);
		   
		      
		      //==============具有本科及以上学历人数========================================
		      list=new ArrayList();	
		      
		     
		      // Only these three exact value7 strings are counted; any other spelling of the same
		      // level is left out.
		      StringBuffer sql2=new StringBuffer("select count(*)  from treportdata7 where value7 in('博士研究生','硕士研究生','本科')  and status='4' ");
		      
		      if (!StringUtils.isBlank(rwid)) {
		    	  sql2.append(" and task_id=:rwid ");
		      }
		      if (!StringUtils.isBlank(schoolId)) {
		    	  sql2.append(" and school_id=:schoolId ");
		      }
		      List bachelorCountResult=queryList(sql2,rwid,schoolId); 
		      
		      
		      
		      list.add("1");
		      list.add("具有本科及以上学历人数");
		      if (bachelorCountResult!=null&&bachelorCountResult.size()>0)
		      {
		        list.add(bachelorCountResult.get(0).toString());
		      }
		      else
		      {
		        list.add("0");
		      } 
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      dataList.add(list);
		      // One-decimal pattern shared by the three averages below, e.g. an average of 2.46
		      // prints as "2.5".
		      DecimalFormat df = new DecimalFormat("0.0");
		      //=========校领导听课的平均数（节）===========
		      list=new ArrayList();	 
		      list.add("2");
		      list.add("校领导听课的平均数(节)");
		    
		      // value5 is cast to DECIMAL for AVG, and IFNULL turns the NULL average of zero
		      // matching rows into 0, so the query still returns one numeric row.
		      StringBuffer sqltk=new StringBuffer("select ifnull(avg(Cast(value5 as DECIMAL)),0) from treportdata8 where status='4' ");
		      
		      if (!StringUtils.isBlank(rwid)) {
		    	  sqltk.append(" and task_id=:rwid ");
		      }
		      if (!StringUtils.isBlank(schoolId)) {
		    	  sqltk.append(" and school_id=:schoolId ");
		      }
		      List listtk=queryList(sqltk,rwid,schoolId);
		   
		      if (listtk!=null&&listtk.size()>0)
		      {
		    	  
		    	  // A zero average is written as the plain string "0" rather than the formatted
		    	  // "0.0", the same text used when the result list is empty.
		    	  if (Float.valueOf(listtk.get(0).toString())!=0)
		    	  {
		    	
		    		  list.add(df.format(Float.valueOf(listtk.get(0).toString())));
		    	  }
		    	  else
		          {
		            list.add("0");
		          }
		      }
		      else
		      {
		        list.add("0");
		      } 
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      dataList.add(list);
		      
		    //=========校领导走访学生寝室平均数（次）===========
		      list=new ArrayList();	 
		      list.add("3");
		      list.add("校领导走访学生寝室平均数（次）");
		      // Same averaging and formatting as the row above, applied to value6 of treportdata8.
		      StringBuffer sqljs=new StringBuffer("select ifnull(avg(Cast(value6 as DECIMAL)),0) from treportdata8 where status='4' ");
		      
			      if (!StringUtils.isBlank(rwid)) {
			    	  sqljs.append(" and task_id=:rwid ");
			      }
			      if (!StringUtils.isBlank(schoolId)) {
			    	  sqljs.append(" and school_id=:schoolId ");
			      }
			      List listjs=queryList(sqljs,rwid,schoolId);
		      
		      if (listjs!=null&&listjs.size()>0)
		      {
		    	  
		    	  if (Float.valueOf(listjs.get(0).toString())!=0)
		    	  {
		    	
		    		  // This average goes through df like the averages in rows 2 and 4, so it
		    		  // is shown with one decimal.
		    		  list.add(df.format(Float.valueOf(listjs.get(0).toString())));
		    	  }
		    	  else
		          {
		            list.add("0");
		          }
		      }
		      else
		      {
		        list.add("0");
		      } 
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      dataList.add(list);
		      
		      //=========校领导走访校外实习点平均数（次）===========
		      list=new ArrayList();	 
		      list.add("4");
		      list.add("校领导走访校外实习点平均数（次） ");
		      
		      // value7 of treportdata8, averaged and formatted in the same way as the two rows
		      // above.
		      StringBuffer sqlsx=new StringBuffer("select ifnull(avg(Cast(value7 as DECIMAL)),0) from treportdata8 where  status='4' ");
		      
			      if (!StringUtils.isBlank(rwid)) {
			    	  sqlsx.append(" and task_id=:rwid ");
			      }
			      if (!StringUtils.isBlank(schoolId)) {
			    	  sqlsx.append(" and school_id=:schoolId ");
			      }
				     List listsx=queryList(sqlsx,rwid,schoolId);
		      
		      if (listsx!=null&&listsx.size()>0)
		      {
		    	  
		    	  if (Float.valueOf(listsx.get(0).toString())!=0)
		    	  {
		    	
		    		  list.add(df.format(Float.valueOf(listsx.get(0).toString())));
		    	  }
		    	  else
		          {
		            list.add("0");
		          }
		      }
		      else
		      {
		        list.add("0");
		      } 
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      list.add("-");
		      dataList.add(list);
		  
		}
       catch(Exception e){
		// An exception from any query or number conversion is swallowed here, and the partial list
		// is returned instead of being rethrown, despite the throws clause.
		return(dataList);
		}
		 
	     return(dataList);
	}
    
    /**
     *  学生基本信息
     * @param rwid 任务id 
     */
    public	List<String> findXSInfo(String rwid,String schoolId){
        // Rows here have nine cells: sequence number, category, sub-item, column label, value and
        // four "-" placeholders. The return type says List<String>, but each element is itself a
        // row list. An exception anywhere ends the method with the rows built so far.
        List dataList = new ArrayList();
		try
		{
		 
        	List<String>list=new ArrayList();
		//============= 流失学生总人数 =================================
        	StringBuffer sql=new StringBuffer("select count(*) from treportdata54 where status='4' ");
			// This count is kept and used further down as the denominator for all five reason
			// ratios.
			List liuShiZS=null;
		     	      
		    	 if (!StringUtils.isBlank(rwid)) {
					    	  sql.append(" and task_id=:rwid ");
		    	} 
					    	
		    	if (!StringUtils.isBlank(schoolId)) {
					    	  sql.append(" and school_id=:schoolId ");
				}
					    	
					    	  liuShiZS=queryList(sql,rwid,schoolId);
			    list.add("1");
			    list.add("流失学生总数");
			    		   
		        // Single-level items repeat the label in the category, sub-item and column cells,
		        // so every row keeps the same width.
		        list.add("流失学生总数");
			    list.add("流失学生总数");
			      
			    if (liuShiZS!=null && liuShiZS.size()>0)
			    {
			        list.add(liuShiZS.get(0).toString());
			    }
        		else
        		{
			          list.add("0");
			    }
        		list.add("-");
        		list.add("-");
        		list.add("-");
        		list.add("-");
        		dataList.add(list); 
        		
        	//==============巩固率=================================
        	    
        		StringBuffer sqlTotal=new StringBuffer("select ifnull(sum(value2+0),0) from dbo.treportdata5 where status='4' ");
        		
		        if (!StringUtils.isBlank(rwid)) {
		        	sqlTotal.append(" and task_id=:rwid ");
		        }
		        if (!StringUtils.isBlank(schoolId)) {
		        	sqlTotal.append(" and school_id=:schoolId ");
		        }
		        
		        // Sum of value2 in treportdata5. It gets no row of its own and is kept as the
		        // denominator for the club-membership share in row 15.
		        List total=queryList(sqlTotal,rwid,schoolId);
        		
        		list=new ArrayList();
        		// Only the first returned value4 is used. It is shown as stored with "%" appended
        		// and is not passed through df.
        		StringBuffer sqlgg=new StringBuffer("select value4 from dbo.treportdata63 where status='4' ");
        		
		        if (!StringUtils.isBlank(rwid)) {
		        	sqlgg.append(" and task_id=:rwid ");
		        }
        		
	            	if (!StringUtils.isBlank(schoolId)) {
	            		sqlgg.append(" and school_id=:schoolId ");
        		}
	            	
       		List gonggu=queryList(sqlgg,rwid,schoolId);
       		
            list.add("2");
            list.add("巩固率(%)");
                
            list.add("巩固率(%)");
            list.add("巩固率(%)");
            
            // Two-decimal pattern for every ratio below, each shown as the formatted number
            // followed by "%".
            DecimalFormat df = new DecimalFormat("0.00");
            if (gonggu!=null && gonggu.size()>0)
        	{
        		 
                list.add(gonggu.get(0)+"%");
        	 } 
        	else
        	{
                   list.add("0"); 
        	} 
        	list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");
            dataList.add(list);  
                                
        	//=========流失学生原因辍学===========
        	list=new ArrayList();

        	// Reads the lost-student total with no size check. An empty result, or text that is
        	// not an integer, throws here, and the outer catch then returns only rows 1 and 2.
        	int liusx=Integer.valueOf(liuShiZS.get(0).toString());
        	// Counts rows whose value10 is exactly 辍学. The blocks that follow repeat this pattern
        	// for 退学, 开除, 转出 and 其他.
        	StringBuffer sqc=new StringBuffer("select count(value10) from  dbo.treportdata54 where value10='辍学' and status='4' ");
    		
    		
    		
	    		  
    			if (!StringUtils.isBlank(rwid)) {
    				sqc.append(" and task_id=:rwid ");
	    		  }
	    		 
    			if (!StringUtils.isBlank(schoolId)) {
    				sqc.append(" and school_id=:schoolId ");
	    		  }
    			
            List sqcx=queryList(sqc,rwid,schoolId);
            
    		
            list.add("3"); 
            list.add("流失学生原因");
            list.add("辍学");  
    		list.add("人数");
    		
    		if (sqcx!=null && sqcx.size()>0)
    		{
    			int chuxue=Integer.valueOf(sqcx.get(0).toString());
	      		 
    		    list.add(String.valueOf(chuxue));
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            // The ratio row copies the count row, so category, sub-item and dashes carry over.
            // Only the sequence number, the column label at index 3 and the value at index 4 are
            // replaced.
            List ratioRow=new ArrayList(list);
            ratioRow.set(0, "4");//序号
            ratioRow.set(3, "比例(%)");//横向指标

            // The liusx != 0 test avoids dividing by zero; when there are no lost students the
            // ratio cell is "0".
            if (sqcx!=null && sqcx.size()>0 && liusx!=0)
            {
            	double chuxue=Double.valueOf(sqcx.get(0).toString());
            	// Share of all lost students, e.g. 3 of 40 gives 7.5, shown as "7.50%". Unlike the
            	// other reasons, a zero count with a non-zero total prints "0.00%" here rather
            	// than "0".
            	double chuxbl=Double.valueOf(chuxue/liusx)*100;
            	ratioRow.set(4, df.format(chuxbl)+"%");
            }
            else
            {
            	ratioRow.set(4, "0");
            }
            dataList.add(ratioRow);
              
            
          //=========流失学生原因退学===========
            list = new ArrayList();
            StringBuffer sqt=new StringBuffer("select count(value10) from  dbo.treportdata54 where value10='退学' and status='4' ");
    		
	    		
	    		if (!StringUtils.isBlank(rwid)) {
	    			sqt.append(" and task_id=:rwid ");
	    		}
	    		
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqt.append(" and school_id=:schoolId ");
	    		}
    		
            List sqtx=queryList(sqt,rwid,schoolId);
            
            list.add("5"); 
            list.add("流失学生原因");
            list.add("退学");
            list.add("人数");
    		
    		if (sqtx!=null && sqtx.size()>0)
    		{
    			int tuixue=Integer.valueOf(sqtx.get(0).toString());
	      		 
    		    list.add(String.valueOf(tuixue));
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            ratioRow=new ArrayList(list);
            ratioRow.set(0, "6");//序号
            ratioRow.set(3, "比例(%)");//横向指标

            if (sqtx!=null && sqtx.size()>0 && liusx!=0)
            {
            	// A zero count short-circuits to "0", so this reason never shows "0.00%".
            	if (Integer.valueOf(sqtx.get(0).toString())!=0)
            	{
            	
	            	double tuixue=Double.valueOf(sqtx.get(0).toString());
	            	double tuixuebl=Double.valueOf(tuixue/liusx)*100;
	            	ratioRow.set(4, df.format(tuixuebl)+"%");
            	}
            	else
            	{
            		ratioRow.set(4, "0");
            	}
            }
            else
            {
            	ratioRow.set(4, "0");
            }
            
            dataList.add(ratioRow);

            list=new ArrayList();
            //=========流失学生原因开除===========
            StringBuffer sqk=new StringBuffer("select count(value10) from  dbo.treportdata54 where value10='开除' and status='4' ");
    		
	
	    		if (!StringUtils.isBlank(rwid)) {
	    			sqk.append(" and task_id=:rwid ");
	    		}
	    		 
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqk.append(" and school_id=:schoolId ");
	    		}
    		
    		List sqkc=queryList(sqk,rwid,schoolId);
            list.add("7"); 
            list.add("流失学生原因");
            list.add("开除");
            list.add("人数");
    		
    		if (sqkc!=null && sqkc.size()>0)
    		{
    			int kaichu=Integer.valueOf(sqkc.get(0).toString());
	      		 
    		    list.add(String.valueOf(kaichu));
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            ratioRow=new ArrayList(list);
            ratioRow.set(0, "8");//序号
            ratioRow.set(3, "比例(%)");//横向指标

            // Same ratio rule as for 退学: a zero total or a zero count gives "0", otherwise the
            // count divided by liusx times 100 with two decimals.
            if (sqkc!=null && sqkc.size()>0 && liusx!=0)
            {
            	if (Integer.valueOf(sqkc.get(0).toString())!=0)
            	{
            		

	            	double kaichu=Double.valueOf(sqkc.get(0).toString());
	            	double kaichubl=Double.valueOf(kaichu/liusx)*100;
	            	ratioRow.set(4, df.format(kaichubl)+"%");
            	}
            	else
            	{
            		ratioRow.set(4, "0");
            	}
            	
            }
            else
            {
            	ratioRow.set(4, "0");
            }
            
            dataList.add(ratioRow);

            list=new ArrayList ();
            //=========流失学生原因转出===========
            StringBuffer sqz=new StringBuffer("select count(value10) from  dbo.treportdata54 where value10='转出' and status='4' ");
    		
	    		if (!StringUtils.isBlank(rwid)) {
	    			sqz.append(" and task_id=:rwid ");
	    		}
	    		 
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqz.append(" and school_id=:schoolId ");
	    		}
    		
    		List sqzc=queryList(sqz,rwid,schoolId);
            
            
            list.add("9");
            list.add("流失学生原因");
            list.add("转出");
            list.add("人数");
    		
    		if (sqzc!=null && sqzc.size()>0)
    		{
    			int zhuanchu=Integer.valueOf(sqzc.get(0).toString());
	      		 
    		    list.add(String.valueOf(zhuanchu));
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            ratioRow=new ArrayList(list);
            ratioRow.set(0, "10");//序号
            ratioRow.set(3, "比例(%)");//横向指标
            
            // Same zero handling and formula for 转出, written into the copied row numbered "10".
            if (sqzc!=null && sqzc.size()>0 && liusx!=0)
            {
            	if (Integer.valueOf(sqzc.get(0).toString())!=0)
            	{
            		

	            	double zhuanchu=Double.valueOf(sqzc.get(0).toString());
	            	double zhuanchubl=Double.valueOf(zhuanchu/liusx)*100;
	            	ratioRow.set(4, df.format(zhuanchubl)+"%");
            	}
            	else
            	{
            		ratioRow.set(4, "0");
            	}
            	
            }
            else
            {
            	ratioRow.set(4, "0");
            }
            
            dataList.add(ratioRow);

            list = new ArrayList();
            //=========流失学生原因其他===========
            StringBuffer sqq=new StringBuffer("select count(value10) from  dbo.treportdata54 where value10='其他' and status='4' ");
    		
  
	    		if (!StringUtils.isBlank(rwid)) {
	    			sqq.append(" and task_id=:rwid ");
	    		}
	    		 
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqq.append(" and school_id=:schoolId ");
	    		}
    		
    		List sqqt=queryList(sqq,rwid,schoolId);
            
            
            list.add("11");
            list.add("流失学生原因");
            list.add("其他");
            list.add("人数");			
    		
    		if (sqqt!=null && sqqt.size()>0)
    		{
    			int qita=Integer.valueOf(sqqt.get(0).toString());
	      		 
    		    list.add(String.valueOf(qita));
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            ratioRow=new ArrayList(list);
            ratioRow.set(0, "12");//序号
            ratioRow.set(3, "比例(%)");//横向指标

            // Same zero handling and formula for 其他, written into the copied row numbered "12".
            if (sqqt!=null && sqqt.size()>0 && liusx!=0)
            {
            	if (Integer.valueOf(sqqt.get(0).toString())!=0)
            	{
            	
	            	double qita=Double.valueOf(sqqt.get(0).toString());
	            	double qitabl=Double.valueOf(qita/liusx)*100;
	            	ratioRow.set(4, df.format(qitabl)+"%");
            	}
            	else
            	{
            		ratioRow.set(4, "0");
            	}
            
            }
            else
            {
            	ratioRow.set(4, "0");
            }
            
            dataList.add(ratioRow);

        	list=new ArrayList ();
        	//=========社团情况汇总===========
            StringBuffer sqs=new StringBuffer("select count(*) from dbo.treportdata55 where status='4' ");
    		
	   
	   
	    		if (!StringUtils.isBlank(rwid)) {
	    			sqs.append(" and task_id=:rwid ");
	    		}
	    		 
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqs.append(" and school_id=:schoolId ");
	    		}
    		
    		// COUNT(*) of club rows. The non-zero check below only chooses between the count's own
    		// text and the literal "0", which print the same.
    		List sqst=queryList(sqs,rwid,schoolId);
        	  
        	
            list.add("13");
            list.add("社团情况");
            list.add("社团总数");
            list.add("社团总数");
    		
    		if (sqst!=null && sqst.size()>0)
    		{
    			if (Integer.valueOf(sqst.get(0).toString())!=0)
            	{
    		
    				list.add(sqst.get(0).toString());
            	}
            	else
            	{
            		list.add("0");
            	}
    				 
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);
            
            list=new ArrayList ();
        	//=========社团成员汇总===========
            StringBuffer sqcj=new StringBuffer("select sum(ifnull(value8+0,0)) from dbo.treportdata55 where status='4' ");
    		 

	    		if (!StringUtils.isBlank(rwid)) {
	    			sqcj.append(" and task_id=:rwid ");
	    		}
	    		 
	    		if (!StringUtils.isBlank(schoolId)) {
	    			sqcj.append(" and school_id=:schoolId ");
	    		}
	    		
    		List sqcjr=queryList(sqcj,rwid,schoolId);
        	
    		list.add("14");
            list.add("社团情况");
            list.add("社团成员总数");
            list.add("社团成员总数");
    		 
    		// SUM returns one row even when nothing matches, and that row holds NULL; a null first
    		// element prints "0" instead of a number.
    		if (sqcjr.get(0)!=null && sqcjr.size()>0)
    		{
    			list.add(sqcjr.get(0).toString());
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);

            list=new ArrayList ();
            list.add("15"); 
            list.add("社团情况");
            list.add("与在校生数占比(%)");
            list.add("与在校生数占比(%)");
            
            int totl;
            
            // Total from the earlier treportdata5 query. Its text must parse with Integer.valueOf,
            // or the exception ends the method through the catch.
            if (total!=null && total.size()>0  )
            {
	    	      totl=Integer.valueOf(total.get(0).toString());
            }else{
            	totl = 0;
            }
    	      
            if  (sqcjr.size()>0 && sqcjr.get(0)!=null && totl!=0)
            {
            	double canjia=Double.valueOf(sqcjr.get(0).toString());
	      		// Members as a percentage of that total, e.g. 120 members of 2400 gives 5.0, shown
	      		// as "5.00%". A zero total or a null sum gives "0".
	      		double zhanbi=Double.valueOf(canjia/totl)*100;
    		    list.add(df.format(zhanbi)+"%");
    		}
    		else
    		{
    			 list.add("0");
    		}
    		 
    		list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");        
            dataList.add(list);

            
            //=========志愿者活动次数==========
            list = new ArrayList();
            // Fixed row with no query behind it; its value cell is always "--".
            list.add("16");
            list.add("志愿者活动次数"); 
            list.add("志愿者活动次数"); 
            list.add("志愿者活动次数"); 
            list.add("--");
            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");
            dataList.add(list);
            
               
        	//=============志愿者活动会员总数 =================================
            
            int hyTotal;

    		// Selects value5 for each matching treportdata56 row, but only the first row is used.
    		// hyTotal becomes the denominator for the student and teacher ratios, and is 0 when
    		// the result is absent or zero.
    		StringBuffer huiyuan=new StringBuffer("select ifnull(value5+0,0) from dbo.treportdata56 where status='4' ");
    		
	     	
		    		if (!StringUtils.isBlank(rwid)) {
		    			huiyuan.append(" and task_id=:rwid ");
		    		}
		    		 
		    		if (!StringUtils.isBlank(schoolId)) {
		    			huiyuan.append(" and school_id=:schoolId ");
		    		}
	    		 
	    		List hy=queryList(huiyuan,rwid,schoolId);
           	 	
             	if (hy.size()>0 && hy!=null&&Integer.valueOf(hy.get(0).toString())!=0)
            	{
            		hyTotal=Integer.valueOf(hy.get(0).toString());
            	}else
            	{
            		hyTotal=0;
            	}
    			
          
            list=new ArrayList();
            list.add("17");
            list.add("志愿者活动");
            list.add("学生");
            list.add("人数");
            
	            StringBuffer xuesheng=new StringBuffer("select ifnull(value7+0,0) from dbo.treportdata56 where status='4' ");
	    		
	     		   

		    		if (!StringUtils.isBlank(rwid)) {
		    			xuesheng.append(" and task_id=:rwid ");
		    		}
		    		 
		    		if (!StringUtils.isBlank(schoolId)) {
		    			xuesheng.append(" and school_id=:schoolId ");
		    		}
	    		
	    		List xsNumber=queryList(xuesheng,rwid,schoolId);
	    		
	    		// A zero hyTotal turns the student count itself into "0", not just its ratio.
	    		if (xsNumber.size()>0 && xsNumber.get(0)!=null && hyTotal!=0 )
	    		{
	    		
	    		    list.add(xsNumber.get(0).toString());
	    		}
	    		else
	    		{
	    		    list.add("0");
	    		}
	    		 
	    		list.add("-");
	            list.add("-");
	            list.add("-");
	            list.add("-");        
	            dataList.add(list);
    			
    			
    			// Copy of the student row; only the sequence number, the column label and the
    			// value cell are replaced below.
    			list=new ArrayList(list);
    			list.set(0, "18");
    			list.set(3, "比例(%)");
    		if (xsNumber.size()>0 && xsNumber.get(0)!=null && hyTotal!=0 )
    		{
    				
    		
	    			double xsNumber1=Double.valueOf(xsNumber.get(0).toString());
	    		    // Students as a share of hyTotal, e.g. 30 of 50 gives 60.0, shown as "60.00%".
	    		    double xsbl=Double.valueOf(xsNumber1/hyTotal)*100;
	    		    list.set(4, df.format(xsbl)+"%");
    		}
    		else
    		{
    			list.set(4, "0");
    		}	    		  
            dataList.add(list);
    		list=new ArrayList();
    		list.add("19");
            list.add("志愿者活动");
            list.add("老师");
            list.add("人数");
            
            StringBuffer laoshi=new StringBuffer("select ifnull(value6+0,0) from dbo.treportdata56 where status='4' ");
	     			    		 

		    		if (!StringUtils.isBlank(rwid)) {
		    			laoshi.append(" and task_id=:rwid ");
		    		}
		    		 
		    		if (!StringUtils.isBlank(schoolId)) {
		    			laoshi.append(" and school_id=:schoolId ");
		    		}
	    		
	    		List lsNumber=queryList(laoshi,rwid,schoolId);

	    		// Teacher figure from value6, gated on hyTotal the same way as the student figure,
	    		// so a zero hyTotal shows "0" here too.
	    		if (lsNumber.size()>0 && lsNumber.get(0)!=null && hyTotal!=0)
	    		{
	    		     list.add(lsNumber.get(0).toString());
	    		}
	    		else
	    		{
	    		     list.add("0");
	    		} 
	    		list.add("-");
	            list.add("-");
	            list.add("-");
	            list.add("-");        
	            dataList.add(list);
    			
    			// Teacher ratio row built by copying the teacher count row, as with rows 18 and
    			// the reason ratios.
    			list=new ArrayList(list);
    			list.set(0, "20");
    			list.set(3, "比例(%)");
    			if (lsNumber.size()>0 && lsNumber.get(0)!=null && hyTotal!=0 )
    			{
	    			double lsNumber1=Double.valueOf(lsNumber.get(0).toString());
			    	double lsbl=Double.valueOf(lsNumber1/hyTotal)*100;
			    	list.set(4, df.format(lsbl)+"%");
    			}
		    	else
	    		{
	    			list.set(4, "0");
	    		}	
	    		  
	            dataList.add(list); 
		}
      catch(Exception e){

   	       
   	   }
        // Reached both on success and after a swallowed exception, so the number of rows shows how
        // far the method got.
        return dataList;
    }
    
    /**
     * 执行SQL，绑定任务id与学校id参数（仅在SQL中使用时绑定）
     */
    private List queryList(StringBuffer sql,String rwid,String schoolId){
        // Runs native SQL on the current Hibernate session, so table and column names must be
        // database names, not mapped entity names.
        SQLQuery query=getSession().createSQLQuery(sql.toString());
        // Uses the same blank tests that callers use to append :rwid and :schoolId, so a parameter
        // is bound only when the SQL contains it. Changing one side without the other makes the
        // bindings no longer match the SQL.
        if (!StringUtils.isBlank(rwid)) {
            query.setParameter("rwid", rwid);
        }
        if (!StringUtils.isBlank(schoolId)) {
            query.setParameter("schoolId", schoolId);
        }
        // Returns raw result elements. Each query here selects one column, so the list holds
        // scalars, which callers read with get(0).toString().
        return query.list();
    }
    
}
