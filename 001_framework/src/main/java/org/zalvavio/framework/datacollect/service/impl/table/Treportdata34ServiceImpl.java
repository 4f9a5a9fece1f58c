/*
 * Imports one kind of report record from the first sheet of an .xls workbook and manages the
 * stored records through a DAO and its session. importDate reads rows from the fifth sheet row
 * onward and checks 13 columns in order: number rules, lookups in the major and major-direction
 * services, and bounds against earlier columns. For each row it builds a list of strings holding a
 * generated sequence, the cell values and three inserted percentages. Rows whose key was already
 * seen in the file, or is already stored for the task, are skipped. Rows are written in one DAO
 * call only when no row failed. The other methods page, renumber, delete, fetch and change the
 * status of stored records, mostly by direct delegation or hand-built HQL and SQL.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata34Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.datacollect.domain.table.Treportdata34;
import org.zalvavio.framework.datacollect.service.TMajorDirService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata34Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata34ServiceImpl implements Treportdata34Service{
	/**
	 * Record DAO; besides its own operations it supplies the session used for the hand-written
	 * queries below.
	 */
	@Autowired  
	private Treportdata34Dao treportdata34Dao;
	/**
	 * Looks up majors by code for the second column; the first match decides the name that the
	 * third column must equal.
	 */
	@Autowired  
	private TMajorService tmajorservice;
	/**
	 * Confirms that a direction named in the fourth column exists under the matched major's id.
	 */
	@Autowired 
	private TMajorDirService tmajordirservice;
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		
		// Counters reported in the dto: rows accepted, rows in error (empty or failing) and rows
		// skipped as duplicates.
		int impSucCnt=0;
		int errCnt=0;
		int repCnt=0;
		ImportDateDto dto=new ImportDateDto();
        // Declared outside the try so the finally block can close it whatever fails in between.
        FileInputStream input = null;
        try {  
            input = new FileInputStream(bo.getFile());  
            POIFSFileSystem sf = new POIFSFileSystem(input);  
            HSSFWorkbook wb = new HSSFWorkbook(sf);  
            HSSFSheet sheet = wb.getSheetAt(0); // 0表示获取第一个sheet  
            // Raw list of accepted rows; each element is one row's fieldList of strings, handed to
            // the DAO through bo.
            List list = new ArrayList();
            // Holds the major found for the current row's code; the name and direction checks read
            // it, and they only run after that row's lookup succeeded because any failure breaks
            // out of the column loop.
            TMajor tmajor=new TMajor();
            // Keys (major code followed directly by direction) of rows already accepted from this
            // file, used to catch repeats within the same upload.
            List<String> readList=new ArrayList<String>();
            // Messages for failed rows; a single entry here blocks the whole import and zeroes the
            // reported success count.
            List<String> errList=new ArrayList<String>();
            // Messages for duplicate rows; these rows are skipped but do not block the import of
            // the others.
            List<String> repeartList=new ArrayList<String>();
            int right=0;
            // Keys already stored for this task, matched below as major code, "&", direction.
            List<String> set=treportdata34Dao.findSetByRwid(bo.getRwId(),Arrays.asList("value2","value4"));
            // The label lets the duplicate check jump straight to the next row from inside the row
            // body.
            rowloop:  
            for (int row = 4; row <= sheet.getLastRowNum(); row++) { // sheet.getLastRowNum()表示最后一行的索引  
            	// On a failure qc is set false and right is set to 1 together in every branch, so
            	// either flag tells whether the row passed.
            	Boolean qc=true;
            	// getRow returns null for a row with no stored cells; such rows are reported as
            	// empty in the else branch.
            	HSSFRow rowObj = sheet.getRow(row);
            	if(rowObj != null){
                    right=0;
                    List<String> fieldList = new ArrayList<String>();
                    // Slot 0 of every row is a generated sequence string, so cell column k sits at
                    // slot k+1 until the percentages are inserted.
                    fieldList.add(getTimeMillisSequence());
                    // value1 and value2 carry the fifth and sixth columns forward so later columns
                    // can be bounded by them.
                    String value1=null;
                    String value2=null;;                              
                    // Exactly 13 columns are read; any further cells are ignored.
                    for (int i=0;i<13;i++) { // 遍例该行,表示循环的是该行下的每一个单元格                       
                        HSSFCell cell = rowObj.getCell(i);
                        String value=null;
                        if(cell !=null){
                            // Cell text as POI renders it; a numeric cell comes back with a
                            // decimal part, e.g. 12 is read as "12.0".
                            value = rowObj.getCell(i).toString(); 
                            if(StringUtils.isEmpty(value)){
                            	// Empty text is treated like a missing cell, so it fails the
                            	// required-field check below.
                            	cell=null;
                            }
                            
                        }
                        
                        //判断不能为空的数据是否为空
                        //序号
                        if(i==0){
                        	// Every column is required; the first failure records a message, marks
                        	// the row and breaks out, so the row's later columns are neither
                        	// checked nor added.
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
		                		right=1;
		                		qc=false;
		                		break;
                        	}else if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){                        		
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            } 
                        	// An optional sign, then digits only; "-3" passes here and is rejected
                        	// by the next test.
                        	if(!value.trim().matches("[\\+-]?[0-9]+") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
		                		right=1;
		                		qc=false;
		                		break;
		            		}else if(value.trim().length()>5||Integer.valueOf(value.trim())<0){ 
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，序号不得小于0并且不得超过5位数!");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        	
                        }else if(i==1){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
		                		right=1;
		                		qc=false;
		                		break;
                        	}
                        	// The code is passed as read, without the ".0" stripping applied to
                        	// the numeric columns.
                        	List<TMajor> tm=tmajorservice.decideByMajorCode(value,null);
                        	if(tm.size()==0){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码不存在");
		                		right=1;
		                		qc=false;
		                		break;
                        	}else{
                        		// Only the first match is used.
                        		tmajor=tm.get(0);
                        	}
                        }else if(i==2){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
		                		right=1;
		                		qc=false;
		                		break;
                        	}else if(!tmajor.getMajorName().equals(value)){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码和专业名称不匹配");
		                		right=1;
		                		qc=false;
		                		break;
                        	}
                        }else if(i==3){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
		                		right=1;
		                		qc=false;
		                		break;
                        	}else if(!value.equals("无")){
                        		TMajorDir tmajordir=tmajordirservice.findByMidAndMname(tmajor.getId(),value);
                        		if(tmajordir==null){
                            		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业方向和专业不匹配");
    		                		right=1;
    		                		qc=false;
    		                		break;
                            	}
                        	}else{
                        		// With this empty value the in-file duplicate key reduces to the
                        		// major code alone, and the stored-set key to the code followed by
                        		// "&".
                        		value="";
                        	}
                        }else if(i==4){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		// Only an optional plus sign and digits are accepted; minus signs and
		            		// decimal points fail.
		            		if(!value.trim().matches("[\\+]?[0-9]+") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}else{
		            			// Saved as the upper bound for the sixth column.
		            			value1=value;
		            		}
		            		// Checked after the number test, so a value failing both reports only
		            		// the number message.
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==5){                        	
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		if(!value.trim().matches("[\\+]?[0-9]+") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		
		            		// The sixth column may not exceed the fifth; e.g. 30 against 25 fails.
		            		// value is never null here because an empty cell has already broken
		            		// out.
		            		if(value!=null&&Long.parseLong(value)>Long.parseLong(value1)){
		            			errList.add("第"+(row+1)+"行，第6列不得大于第5列");
		                		right=1;
		                		qc=false;
		                		break;
		            		}else{
		            			// Becomes the upper bound for both the seventh and the eighth
		            			// columns.
		            			value2=value;		            			
		            		}
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==6){                        	
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		if(!value.trim().matches("[\\+]?[0-9]+") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		
		            		// The seventh column may not exceed the sixth; e.g. 10 against 12
		            		// passes.
		            		if(value!=null&&Long.parseLong(value)>Long.parseLong(value2)){
		            			errList.add("第"+(row+1)+"行，第7列不得大于第6列");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==7){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		if(!value.trim().matches("[\\+]?[0-9]+") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}else if(value!=null&&Long.parseLong(value)>Long.parseLong(value2)){
		            			errList.add("第"+(row+1)+"行，第8列不得大于第6列");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==8){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		// Unlike the earlier counts, these columns accept a decimal part:
		            		// "12.5" and "+3.25" pass, while "3." and "-1" fail.
		            		if(!value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}		            		
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==9){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		if(!value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==10){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value.length()>2&&"0".equals(value.substring(value.length()-1, value.length()))&&".".equals(value.substring(value.length()-2, value.length()-1))){
                            	value=value.substring(0, value.length()-2);
                            }else{
                            	value = rowObj.getCell(i).toString(); 
                            }                        	
		            		if(!value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*") ){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		if(value.length()>7){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过7个字符");
		                		right=1;
		                		qc=false;
		                		break;
		            		}
		            		// fieldList slot i holds column i-1, so this compares the eleventh
		            		// column with the tenth; e.g. 8 against 10 passes and 12 against 10
		            		// fails.
		            		if(Integer.parseInt(value)>Integer.parseInt(fieldList.get(i).toString())){
		            			errList.add("第"+(row+1)+"行，第"+(i+1)+"列不能大于第"+(i)+"列");
		                		right=1;
		                		errCnt++;
		                		qc=false;
		                		break;
		            		}
                        }else if(i==11){                        	
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right = 1;
                    			qc = false;
                    			break;
                        	}
                        	// Only a length cap of 20 characters applies here; any text passes
                        	// otherwise.
                        	if(value.length()>20){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过20个字符");
                        		right = 1;
                            	qc = false;
                            	break;
		            		}
                        }else if(i==12){
                        	if(cell==null){
                        		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
                        		right=1;
                        		qc=false;
                        		break;
                        	}
                        	if(value != null){
                        		// Comma-separated list; every part must be one of the four words
                        		// in the literal below, so two allowed words joined by "," pass,
                        		// while a space after the comma makes that part fail.
                        		String[] valuesAll = value.split(",");
                        		boolean valCheck = true;
                        		for(String valueInput : valuesAll) {
                        			// Once valCheck is false it stays false; the loop still visits
                        			// every part.
                        			valCheck = valCheck && (Arrays.asList("学校,企业,个人,其他".split(",")).contains(valueInput));
                        		}
                        		if(!valCheck){
                        			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
                        			right = 1;
                        			qc = false;
                        			break;

                        		}
                        	}
                        
                        }
                        
                      //常规数据
                        fieldList.add(value);                       
                        
                        // After the last column fieldList has 14 slots (the sequence plus 13
                        // columns). Three percentages are then inserted so that each follows the
                        // column it is derived from, which gives 17 slots: the sequence and 16
                        // values.
                        if(i==12){
                        	//计算比例的整数部分，插入到第8、10、14项
                        	DecimalFormat df=new DecimalFormat(".##");
                        	// The percentages are computed only when the sixth column (slot 6) is
                        	// a positive count; otherwise all three are stored as "0".
                        	if(StringUtils.isNotBlank(fieldList.get(6))&&Long.valueOf(fieldList.get(6).toString())>0){
                        			// The seventh and eighth columns as a percentage of the sixth,
                        			// and the eleventh as a percentage of the tenth; e.g. 2 of 3
                        			// gives 66.666…, formatted as "66.67".
                        			String value7 =df.format((Double.valueOf(fieldList.get(7)) / Double.valueOf(fieldList.get(6))) * 100);
                        		 	String value8 =df.format((Double.valueOf(fieldList.get(8)) / Double.valueOf(fieldList.get(6))) * 100);
                        			String value11 =df.format((Double.valueOf(fieldList.get(11)) / Double.valueOf(fieldList.get(10))) * 100);
                        			// 整数结果不带小数点，补上以便截取整数部分
                        			if(value7.indexOf(".")<0){ value7 += "."; }
                        			if(value8.indexOf(".")<0){ value8 += "."; }
                        			if(value11.indexOf(".")<0){ value11 += "."; }
                        			// The integer part is the text before the point after rounding
                        			// to two decimals, so 66.67 gives 66 and 99.996 gives 100;
                        			// ".##" prints 0.5 as ".5", leaving a blank part, so "0" is
                        			// stored.
                        			if(StringUtils.isBlank(value7.substring(0, value7
                        					.indexOf(".")))){
                        				// Insert order matters: inserting at 8 shifts later slots
                        				// right by one, so 10 and 14 are positions in the already
                        				// grown list, landing after the seventh, eighth and
                        				// eleventh columns respectively.
                        				fieldList.add(8, "0");
                        			}else{
                        				fieldList.add(8, value7.substring(0, value7
                        					.indexOf(".")));
                        			}		
                        			if(StringUtils.isBlank(value8.substring(0, value8
                        					.indexOf(".")))){
                        				fieldList.add(10, "0");
                        			}else{
                        				fieldList.add(10, value8.substring(0, value8
                        					.indexOf(".")));
                        			}	
                        			if(StringUtils.isBlank(value11.substring(0, value11
                        					.indexOf(".")))){
                        				fieldList.add(14, "0");
                        			}else{
                        				fieldList.add(14, value11.substring(0, value11
                        					.indexOf(".")));
                        			}
                        		}else{
                        			// The same three positions as above, so the row length is 17
                        			// on either path.
                        			fieldList.add(8, "0");
                        			fieldList.add(10, "0");
                        			fieldList.add(14, "0");
                        		}
                        }                            	
                
                    }                   

                    // 将一整行的数据加入到集合中  
                    if(qc){
                    	// A row is a duplicate if the same code and direction appeared earlier in
                    	// this file (joined without a separator) or are already stored for the
                    	// task (joined with "&"); duplicates are counted and skipped, not counted
                    	// as errors.
                    	if(readList.contains(fieldList.get(2)+fieldList.get(4))||(set!=null&&set.contains(fieldList.get(2)+"&"+fieldList.get(4)))){
                    		repeartList.add("第"+(row+1)+"行数据已存在。");
                    		repCnt++;
                    		continue rowloop;
                    	}
                    	// Only rows that passed validation and the duplicate check are recorded as
                    	// keys.
                    	readList.add(fieldList.get(2)+fieldList.get(4));
                    	
                    	// right is still 0 here, because it only changes together with qc.
                    	if(right == 0){
                    		impSucCnt++;
                    		list.add(fieldList);	
                    	}else{
                    		errCnt++;
                    	}
                    }else{
                    	 // Reached only by failed rows, where right is 1, so this always counts an
                    	 // error.
                    	 if(right == 0){
                     		impSucCnt++;
                     		list.add(fieldList);
                     	}else{
                     		errCnt++;
                     	}
                    }
            	}else{
            		// A null row inside the sheet counts as an error and, like any error, stops
            		// the whole import.
            		errList.add("第"+(row+1)+"行是空行。");
            		errCnt++;
            		continue;
            	}
            	
            }  
  
            // The list is set on bo even when it is not written.
            bo.setList(list);
            // All-or-nothing: one message in errList means no row is written; with no errors but
            // every row a duplicate, list is empty and nothing is written either.
            if(errList!=null&&errList.size()==0&&list!=null&&list.size()>0){
            	treportdata34Dao.importDate(bo);
            }
            dto.setErrCnt(errCnt);
            // The accepted count is reported only when no error occurred, which matches the rows
            // actually written; otherwise it is zero.
            dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
            dto.setErrList(errList);
            dto.setRepCnt(repCnt);
            dto.setRepList(repeartList);
            
        } catch (IOException e) {			
			// Only IOException is caught here, and the dto then reports the unreadable file in
			// its error list. Other exceptions, such as number parse failures, leave the method.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata34ServiceImpl类importDate方法。异常为:"+e.getMessage());
			// Reports one error for the unreadable file; the dto carries only this count and
			// message, not the counters gathered so far.
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("文件读取失败，请上传有效的xls文件。"));
		} finally {
			if (input != null) {
				try {
					// A failure while closing is ignored so that it cannot replace the result or
					// the exception already in flight.
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}
	/**
	 * Builds an ordering string from the date as yyyyMMdd, the literal 888, a sign letter and
	 * nanoTime zero-padded to 19 digits, 31 characters in all.
	 */
	public String getTimeMillisSequence() {  
        long nanoTime = System.nanoTime();
        String preFix = "";
        // System.nanoTime can be negative; such readings are shifted into 0..Long.MAX_VALUE and
        // marked "A", while non-negative ones get "Z", so the negative readings sort first as
        // text.
        if(nanoTime < 0){
        	preFix = "A";
        	// Adding Long.MAX_VALUE first cannot overflow because nanoTime is negative; -1 becomes
        	// Long.MAX_VALUE and Long.MIN_VALUE becomes 0.
        	nanoTime = nanoTime + Long.MAX_VALUE + 1;
        	
        } else {
        	preFix = "Z";
        }
        String nanoTimeStr = String.valueOf(nanoTime);
        // Long.MAX_VALUE has 19 digits, so e.g. nanoTime 123456789 (9 digits) gets 10 zeros,
        // giving Z0000000000123456789.
        int difBit = String.valueOf(Long.MAX_VALUE).length() - (nanoTimeStr.length());
        for(int i = 0 ; i < difBit ; i ++){
        	preFix += "0";
        }
        nanoTimeStr = preFix + nanoTimeStr;
        // A new SimpleDateFormat is created on each call and formats the date in the default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");  
        return sdf.format(new Date())+"888"+nanoTimeStr;  
    } 
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise each id is deleted through the DAO one
		// at a time.
		if(checks!=null && checks.size()>0){
			for(String strId:checks){
				treportdata34Dao.delete(strId);
			}
		}
	}
	@Override
	public void deleteById(String id) {
		// Deletes a single record by id through the DAO.
		treportdata34Dao.delete(id);
		
	}
	@Override
	public List<String> findHzList(String bbid , String rwid) {
		return treportdata34Dao.findHzList(bbid,rwid);
	}
	@Override
	public void getOrderById(String reportId,String taskId) throws Exception {
		try{
		// Only records with status 4 for the given task and report take part, ordered by adding
		// user and then by add date.
		StringBuffer hql=new StringBuffer("select id from  Treportdata34 t1 where t1.status in(4) and t1.taskId.id=:taskId");
		hql.append(" and t1.reportId.id=:reportId");
		hql.append(" order by t1.addUser.id,t1.addDate ");
		List<String> list=treportdata34Dao.getSession().createQuery(hql.toString()).setParameter("taskId", taskId).setParameter("reportId", reportId).list();
		if(list!=null&&list.size()>0){
			// value1 becomes the 1-based position in that order, with one update statement per
			// record; e.g. three records get "1", "2" and "3".
			for(int i=1;i<=list.size();i++){
				treportdata34Dao.getSession().createQuery("update Treportdata34 set value1='"+i+"' where id='"+list.get(i-1)+"'").executeUpdate();
			}
		}
		}catch(Exception e){
			// Logs the current user and IP with the message, then rethrows so the caller sees the
			// failure.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata34ServiceImpl类getOrderById方法。异常为:"+e.getMessage());
			throw e;
		}		
	}
	
	@Override
	public Page findReportDate2(Page page, String bbid, String rwid, String majorCode,String majorName) throws Exception {
		Page pag=new Page();
		try{
			// Selects id, status and value1 to value16, so each result row is an 18-element
			// Object[] in that order.
			StringBuffer hql=new StringBuffer("select id,status");
			  for(int i = 1; i <= 16; i++){
				  hql.append(",value"+String.valueOf(i));
			  }
			List<Object> params = new ArrayList<Object>();
			// Positional parameters: the first ? binds rwid to the task, the second binds bbid to
			// the report.
			hql.append(" from Treportdata34 t1 where t1.status in(4) and t1.taskId.id=?"+" and t1.reportId.id=?"+" ");
			params.add(rwid);
			params.add(bbid);
			// The filters are contains-matches: a code of "51" matches any value2 containing 51.
			if(!StringUtils.isBlank(majorCode)) {hql.append("and (t1.value2 like ?)"); params.add("%"+majorCode+"%");}
			if(!StringUtils.isBlank(majorName)) {hql.append("and (t1.value3 like ?)"); params.add("%"+majorName+"%");}
			
			pag=treportdata34Dao.findPage(page,hql.toString(),params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){					
					// Each Object[] row becomes a List, so callers read the columns by position;
					// null rows stay null.
					Object[] Obj=(Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
						
					}else{
						resultList.add(null);
					}
				}
			}						
			pag.setResult(resultList);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata34ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
			throw e;
		}
		return page;
	}
	@Override
	public Treportdata34 getById(String id) {
		return treportdata34Dao.get(id);
	}
	@Override
	public List<Treportdata34> getByIdsAndStatus(List<String> ids) {
		StringBuffer hql=new StringBuffer("From Treportdata34 ");
		// A null or empty id list returns null instead of running a query, so callers must handle
		// null.
		if(ids!=null&&ids.size()>0){
			hql.append("where id in (");
			hql.append(":ids");
			hql=new StringBuffer(hql.substring(0,hql.length()));
			hql.append(")");
			// Only records in status 1, 2 or 4 are returned.
			hql.append(" and status in (1,2,4)");
			return treportdata34Dao.getSession().createQuery(hql.toString()).setParameterList("ids", ids).list();
		}else{
			return null;
		}
		
	}
	@Override
	public List<Treportdata34> getList(String hql,Object... obj) {
		// Runs caller-supplied HQL with positional arguments through the DAO.
		return treportdata34Dao.find(hql, obj);
	}
	@Override
	public void save(Treportdata34 entity) {
		treportdata34Dao.save(entity);
		
	}
	@Override
	public void update(Treportdata34 entity) {
		treportdata34Dao.update(entity);
	}
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging is delegated to the DAO's findPageForSchool with the given filters.
		return treportdata34Dao.findPageForSchool(page,filters);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		// Native SQL against the table; the ids are bound as one list parameter in the in clause.
		StringBuffer sql = new StringBuffer("update treportdata34 set ");
		try {
			// shlxflag "1" sets status 1; any other value, including null, sets status 4. Errors
			// are logged and passed on to the caller.
			if ("1".equals(shlxflag)) {
				sql.append(" status = '1'");
			} else {
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			treportdata34Dao.getSession().createSQLQuery(sql.toString())
			.setParameterList("ids", list)
			.executeUpdate();
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata34ServiceImpl类submitData方法。异常为:"
					+ e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		// Delegates to the DAO and returns the count it reports.
		return treportdata34Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {		
		// The table name, status and ids are passed straight to the DAO.
		treportdata34Dao.updateAuditStatus(tableName,status,idList);
	}

	
}
