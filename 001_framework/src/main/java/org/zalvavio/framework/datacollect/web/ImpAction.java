/*
 * Turns the collected report data of one task, chosen by rwId, into a folder of 49 downloadable
 * files. imp() first reads each report's rows from the result service. It files them in dataMap
 * under a name key and a list key chosen by the report's code. It then fills every key still
 * missing from the configured default names and a shared empty list. Only after dataMap is
 * complete does it render one FreeMarker template per file through processAndClose, which reads
 * that same map; each file written adds a UrlBean to urlBeanList before the impSuccess page is
 * shown.
 */
package org.zalvavio.framework.datacollect.web;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.bean.UrlBean;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Maps the result names to views: impSuccess renders the FreeMarker page
 * /datacollect/imp_success.ftl, and reload redirects the browser to imp.action. The base type is
 * parameterised with the result entity TBbcjJgb, but imp() works on raw rows returned by the
 * services rather than on a model object.
 */
@Results(value = {
		@Result(name = "reload", location = "imp.action", type = "redirect"),
		@Result(name = "impSuccess", location = "/datacollect/imp_success.ftl", type = "freemarker") })
public class ImpAction extends CrudActionSupport<TBbcjJgb> {

	private static final long serialVersionUID = 8894165309826268508L;

	// Source of the report list and of the row data. getBbByRwId returns one Object[] per report
	// in the task, which imp() reads as [0] an id String handed back to findCjjgData, [1] a
	// display name String and [2] a code String such as "1.1" that selects the dataMap keys.
	@Autowired
	private TBbcjJgbService tBbcjJgbService;

	// Gives the configured report names keyed by the same codes; imp() looks each code up as a
	// String, so a report with no collected rows still gets a name in dataMap when the
	// configuration has one.
	@Autowired
	private TBbpzCjbbpzbService tBbpzCjbbpzbService;
	
	// Task lookup service; protected rather than private, so subclasses can reach it too.
	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	// Bound array exposed only through its getter and setter; imp() neither reads nor writes it.
	private String[] brIdArr;

	// Set to each report's name as imp() walks the report list, so afterwards it holds the name of
	// the last row processed, or keeps its earlier value when the list is null or empty.
	private String name;

	// After imp() runs, this holds the single empty ArrayList stored under every list key the task
	// had no data for, so all those keys share one instance and a change made through getList()
	// would show under each of them.
	private List list;

	// Model handed to every template: for each report code it holds a name key and the same key
	// with List appended, plus emptyList and five counters. imp() replaces it with a new map at
	// the start of each call, and being public with a getter, the result page sees the map of the
	// latest run.
	public Map<String,Object> dataMap;

	// Names of the reports that had collected rows and a known code, each followed by three
	// spaces; for rows named A and B it reads "A   B   ". It starts empty on each imp() call.
	public String succesMsg;

	// Task id from the request; imp() passes it to getBbByRwId, to getById and, with each report
	// id, to findCjjgData, so all data gathered in one run belongs to this task.
	public String rwId;

	// Bound value exposed only through its getter and setter; imp() does not use it.
	public String bbName;

	// Links for the result page, one UrlBean per file written, in the order the files are
	// rendered. imp() creates a new list just before the first template, so an exception earlier
	// than that leaves the field as it was before the call.
	public List<UrlBean> urlBeanList;

	// This is set when the first file fails, and again when any other step of imp() fails. imp()
	// never clears it.
	public String failMsg;

	/**
	 * 导入
	 */
	public String imp() {
		// One try covers the whole run, so a failure in loading data, filling defaults or
		// rendering any file after the first lands in the catch at the end rather than escaping
		// the action.
		try {

			// Real file-system path of the web application root. It is both the template directory
			// and the base of the /imp output folders, which is why each UrlBean later stores a
			// path relative to that root.
			String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
			// Reset before the loop appends to it; dataMap, created next, is likewise new for each
			// run, so no keys carry over from an earlier call.
			succesMsg = "";
			/*********** 获取表里存的数据 *****************/
			dataMap = new HashMap<String, Object>();
			// Each row describes one report of the task; the field comment on tBbcjJgbService
			// gives how its three columns are read.
			List<Object[]> bbList = tBbcjJgbService.getBbByRwId(rwId);
			// Default names keyed by code, read only in the fill-in pass further down; fetched up
			// front so it is ready before any key is checked.
			Map<Object, String> map = tBbpzCjbbpzbService.getBbpz();
			tBbcjRwbService.getById(rwId);
			// A null or empty report list skips the loop entirely; every name key then takes its
			// configured default and every list key gets the shared empty list, and succesMsg
			// stays empty.
			if (bbList != null && bbList.size() > 0) {
				for (Object[] obj : bbList) {
					// obj[1] must be a String or null, or this cast throws ClassCastException and
					// the outer catch ends the run before any file is written.
					name = (String) obj[1];
					// A local list of rows declared fresh on each pass; it hides the list field,
					// so the field is untouched inside the loop.
					@SuppressWarnings("rawtypes")
					List<List> list;
					// Fetched for each row before its code is examined, with obj[0] as the report
					// id and rwId as the task; the matched branch stores the returned rows as they
					// are under the report's list key.
					list = tBbcjJgbService.findCjjgData((String) obj[0], rwId);

					// An exact String match on obj[2] picks the pair of keys. For a row {"r1",
					// "Sheet", "1.1"}, xm11List becomes its rows, xm11 becomes "Sheet" and
					// succesMsg gains "Sheet   ". A code matching no branch changes nothing, and a
					// code seen twice lets the later row overwrite both keys while succesMsg lists
					// both names. Because the match is exact, "10.1" and "10.1.1" never catch each
					// other's rows.
					if ("1.1".equals(obj[2])) {
						// 获取表名
						succesMsg += obj[1] + "   ";
						// The fill-in pass checks these same key strings, so a key renamed here
						// must be renamed there as well, or the default would be put under a
						// different key beside the collected one.
						dataMap.put("xm11List", list);
						dataMap.put("xm11", obj[1]);
					} else if ("1.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("lx12List", list);
						dataMap.put("lx12", obj[1]);
					} else if ("1.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xsjh13List", list);
						dataMap.put("xsjh13", obj[1]);
					} else if ("1.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zsfs14List", list);
						dataMap.put("zsfs14", obj[1]);
					} else if ("1.5".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("qzxs15List", list);
						dataMap.put("qzxs15", obj[1]);
					} else if ("1.6".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jgsz16List", list);
						dataMap.put("jgsz16", obj[1]);
					} else if ("2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jbqk21List", list);
						dataMap.put("jbqk21", obj[1]);
					} else if ("2.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("cyjxlxxs22List", list);
						dataMap.put("cyjxlxxs22", obj[1]);
					} else if ("3.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zdjzmj31List", list);
						dataMap.put("zdjzmj31", obj[1]);
					} else if ("3.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("gctszl32List", list);
						dataMap.put("gctszl32", obj[1]);
					} else if ("3.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("ylsdmtjsyysjf33List", list);
						dataMap.put("ylsdmtjsyysjf33", obj[1]);
					} else if ("3.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xyw34List", list);
						dataMap.put("xyw34", obj[1]);
					} else if ("3.5".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("gdzc35List", list);
						dataMap.put("gdzc35", obj[1]);
					} else if ("4.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnsjjd41List", list);
						dataMap.put("xnsjjd41", obj[1]);
					} else if ("4.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwsxjd42List", list);
						dataMap.put("xwsxjd42", obj[1]);
					} else if ("4.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zyjnjdjg43List", list);
						dataMap.put("zyjnjdjg43", obj[1]);
					} else if ("5.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jfsr51List", list);
						dataMap.put("jfsr51", obj[1]);
					} else if ("5.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jfzcd52List", list);
						dataMap.put("jfzcd52", obj[1]);
					} else if ("6.1.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnzrjsjbqk611List", list);
						dataMap.put("xnzrjsjbqk611", obj[1]);
					} else if ("6.1.2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnzrjsskqk6121List", list);
						dataMap.put("xnzrjsskqk6121", obj[1]);
					} else if ("6.1.2.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnzrjsjxgcl6122List", list);
						dataMap.put("xnzrjsjxgcl6122", obj[1]);
					} else if ("6.1.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnzrjsqtqk613List", list);
						dataMap.put("xnzrjsqtqk613", obj[1]);
					} else if ("6.2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnjkryjbqk621List", list);
						dataMap.put("xnjkryjbqk621", obj[1]);
					} else if ("6.2.2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnjkryskqk6221List", list);
						dataMap.put("xnjkryskqk6221", obj[1]);
					} else if ("6.2.2.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnjkryjxgzl6222List", list);
						dataMap.put("xnjkryjxgzl6222", obj[1]);
					} else if ("6.2.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xnjkryqkqk623List", list);
						dataMap.put("xnjkryqkqk623", obj[1]);
					} else if ("6.3.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjzjsjbqk631List", list);
						dataMap.put("xwjzjsjbqk631", obj[1]);
					} else if ("6.3.2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjzjsskqk6321List", list);
						dataMap.put("xwjzjsskqk6321", obj[1]);
					} else if ("6.3.2.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjzjsjxgzl6322List", list);
						dataMap.put("xwjzjsjxgzl6322", obj[1]);
					} else if ("6.4.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjkjsjbqk641List", list);
						dataMap.put("xwjkjsjbqk641", obj[1]);
					} else if ("6.4.2.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjkjsskqk6421List", list);
						dataMap.put("xwjkjsskqk6421", obj[1]);
					} else if ("6.4.2.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xwjkjsskqk6422List", list);
						dataMap.put("xwjkjsskqk6422", obj[1]);
					} else if ("7.1.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("kszy711List", list);
						dataMap.put("kszy711", obj[1]);
					} else if ("7.1.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zydtr712List", list);
						dataMap.put("zydtr712", obj[1]);
					} else if ("7.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("kcsz72List", list);
						dataMap.put("kcsz72", obj[1]);
					} else if ("7.3.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zyzgz731List", list);
						dataMap.put("zyzgz731", obj[1]);
					} else if ("7.3.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("yjbyshzjshjspxqk732List", list);
						dataMap.put("yjbyshzjshjspxqk732", obj[1]);
					} else if ("7.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("dgsx74List", list);
						dataMap.put("dgsx74", obj[1]);
					} else if ("7.5".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("cxhz75List", list);
						dataMap.put("cxhz75", obj[1]);
					} else if ("7.6.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zs761List", list);
						dataMap.put("zs761", obj[1]);
					} else if ("7.6.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("yjbysjyqkb762List", list);
						dataMap.put("yjbysjyqkb762", obj[1]);
					} else if ("7.6.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("sjbysjyqkb763List", list);
						dataMap.put("sjbysjyqkb763", obj[1]);
					} else if ("8.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jxyxsglwj81List", list);
						dataMap.put("jxyxsglwj81", obj[1]);
					} else if ("8.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zzjxglryjbqk82List", list);
						dataMap.put("zzjxglryjbqk82", obj[1]);
					} else if ("8.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zzxsglryjbqk83List", list);
						dataMap.put("zzxsglryjbqk83", obj[1]);
					} else if ("8.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zzzsjyzdryjbqk84List", list);
						dataMap.put("zzzsjyzdryjbqk84", obj[1]);
					} else if ("8.5".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zzddryjbxx85List", list);
						dataMap.put("zzddryjbxx85", obj[1]);
					} else if ("8.6".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zzjxyjryjbqk86List", list);
						dataMap.put("zzjxyjryjbqk86", obj[1]);
					} else if ("8.7".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("pjqk87List", list);
						dataMap.put("pjqk87", obj[1]);
					} else if ("8.8".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jzxqk88List", list);
						dataMap.put("jzxqk88", obj[1]);
					} else if ("8.9".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zdsgcxb89List", list);
						dataMap.put("zdsgcxb89", obj[1]);
					} else if ("9.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zsqk91List", list);
						dataMap.put("zsqk91", obj[1]);
					} else if ("9.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("jyl92List", list);
						dataMap.put("jyl92", obj[1]);
					} else if ("9.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("shjzqk93List", list);
						dataMap.put("shjzqk93", obj[1]);
					} else if ("9.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("yjbyszyjydwylxr94List", list);
						dataMap.put("yjbyszyjydwylxr94", obj[1]);
					} else if ("9.5".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("yjbysxx95List", list);
						dataMap.put("yjbysxx95", obj[1]);
					} else if ("9.6".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("gczl96List", list);
						dataMap.put("gczl96", obj[1]);
					} else if ("9.7.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xshjqk971List", list);
						dataMap.put("xshjqk971", obj[1]);
					} else if ("9.7.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xxhjqk972List", list);
						dataMap.put("xxhjqk972", obj[1]);
					} else if ("9.7.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("sxsthszhhjb973List", list);
						dataMap.put("sxsthszhhjb973", obj[1]);
					} else if ("10.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("bcsm101List", list);
						dataMap.put("bcsm101", obj[1]);
					} else if ("10.1.1".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("cxxsmxb1011List", list);
						dataMap.put("cxxsmxb1011", obj[1]);
					} else if ("10.2".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("xsstb102List", list);
						dataMap.put("xsstb102", obj[1]);
					} else if ("10.3".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("hszhb103List", list);
						dataMap.put("hszhb103", obj[1]);
					} else if ("10.4".equals(obj[2])) {
						succesMsg += obj[1] + "   ";
						dataMap.put("zyzhdb104List", list);
						dataMap.put("zyzhdb104", obj[1]);
					}
				}
			}

			/*********** 向为空的表里填充数据 *****************/

			list = new ArrayList();
			
			// Fill-in pass. The field list was just set to one new empty ArrayList. For each
			// report, a name key still null takes the configured name for its code from map, and a
			// list key still null takes that shared list; keys set by the loop are left alone. If
			// map has no entry for a code, the name key is put with a null value, which a HashMap
			// accepts.
			if (dataMap.get("xm11") == null) {
				dataMap.put("xm11", map.get("1.1"));
			}
			// Every list key that had no rows points to the same list object, not to a copy of it.
			if (dataMap.get("xm11List") == null) {
				dataMap.put("xm11List", list);
			}
			if (dataMap.get("lx12") == null) {
				dataMap.put("lx12", map.get("1.2"));
			}
			if (dataMap.get("lx12List") == null) {
				dataMap.put("lx12List", list);
			}

			if (dataMap.get("xsjh13") == null) {
				dataMap.put("xsjh13", map.get("1.3"));
			}
			if (dataMap.get("xsjh13List") == null) {
				dataMap.put("xsjh13List", list);
			}

			if (dataMap.get("zsfs14") == null) {
				dataMap.put("zsfs14", map.get("1.4"));
			}
			if (dataMap.get("zsfs14List") == null) {
				dataMap.put("zsfs14List", list);
			}

			if (dataMap.get("qzxs15") == null) {
				dataMap.put("qzxs15", map.get("1.5"));
			}
			if (dataMap.get("qzxs15List") == null) {
				dataMap.put("qzxs15List", list);
			}

			if (dataMap.get("jgsz16") == null) {
				dataMap.put("jgsz16", map.get("1.6"));
			}
			if (dataMap.get("jgsz16List") == null) {
				dataMap.put("jgsz16List", list);
			}

			if (dataMap.get("jbqk21") == null) {
				dataMap.put("jbqk21", map.get("2.1"));
			}
			// This put guarantees jbqk21List is non-null before the 2.1 row count that follows,
			// since the branch runs only when the loop left the key empty.
			if (dataMap.get("jbqk21List") == null) {
				dataMap.put("jbqk21List", list);
			}
			
			// 2.1 表固定 15 行：多余的截掉，不足的用空行补齐
			List jbqk21List=(List)dataMap.get("jbqk21List");
			// More than 15 rows keeps the first 15 through subList, a view backed by the fetched
			// list; 20 rows become rows 0 to 14. In this case emptyList is never put into dataMap.
			if(jbqk21List.size()>15){
				dataMap.put("jbqk21List", jbqk21List.subList(0, 15));
			}else{
				// For 15 or fewer rows, emptyList gets one blank String per missing row, so 0 rows
				// give 15 blanks and exactly 15 rows give an empty emptyList.
				List<String> emptyList=new ArrayList<String>();
				// The bound 15 - size is re-evaluated on each pass, but jbqk21List is not changed
				// inside the loop. So the loop runs exactly 15 - size times, for example 3 times
				// for 12 rows.
				for(int i=0;i<15-jbqk21List.size();i++){
					emptyList.add("");
				}
				// Only this branch puts emptyList, so its presence in dataMap tells that the 2.1
				// report had at most 15 rows.
				dataMap.put("emptyList", emptyList);
			}

			// Same pattern as every pair above: the name falls back to the configured name for
			// code 2.2 and the rows fall back to the shared empty list.
			if (dataMap.get("cyjxlxxs22") == null) {
				dataMap.put("cyjxlxxs22", map.get("2.2"));
			}
			if (dataMap.get("cyjxlxxs22List") == null) {
				dataMap.put("cyjxlxxs22List", list);
			}

			if (dataMap.get("zdjzmj31") == null) {
				dataMap.put("zdjzmj31", map.get("3.1"));
			}
			if (dataMap.get("zdjzmj31List") == null) {
				dataMap.put("zdjzmj31List", list);
			}

			if (dataMap.get("gctszl32") == null) {
				dataMap.put("gctszl32", map.get("3.2"));
			}
			if (dataMap.get("gctszl32List") == null) {
				dataMap.put("gctszl32List", list);
			}

			if (dataMap.get("ylsdmtjsyysjf33") == null) {
				dataMap.put("ylsdmtjsyysjf33", map.get("3.3"));
			}
			if (dataMap.get("ylsdmtjsyysjf33List") == null) {
				dataMap.put("ylsdmtjsyysjf33List", list);
			}

			if (dataMap.get("xyw34") == null) {
				dataMap.put("xyw34", map.get("3.4"));
			}
			if (dataMap.get("xyw34List") == null) {
				dataMap.put("xyw34List", list);
			}

			if (dataMap.get("gdzc35") == null) {
				dataMap.put("gdzc35", map.get("3.5"));
			}
			if (dataMap.get("gdzc35List") == null) {
				dataMap.put("gdzc35List", list);
			}

			if (dataMap.get("xnsjjd41") == null) {
				dataMap.put("xnsjjd41", map.get("4.1"));
			}
			if (dataMap.get("xnsjjd41List") == null) {
				dataMap.put("xnsjjd41List", list);
			}

			if (dataMap.get("xwsxjd42") == null) {
				dataMap.put("xwsxjd42", map.get("4.2"));
			}
			if (dataMap.get("xwsxjd42List") == null) {
				dataMap.put("xwsxjd42List", list);
			}
			// Five counters default to 0. No other put in imp() uses these names, and dataMap is
			// new for each call, so each counter is 0 when the templates render.
			if (dataMap.get("jdssCnt") == null) {
				dataMap.put("jdssCnt", 0);
			}
			
			if (dataMap.get("jdxslCnt") == null) {
				dataMap.put("jdxslCnt", 0);
			}
			
			if (dataMap.get("dgsxxssCnt") == null) {
				dataMap.put("dgsxxssCnt", 0);
			}
			
			if (dataMap.get("xxzpglryCnt") == null) {
				dataMap.put("xxzpglryCnt", 0);
			}
			
			if (dataMap.get("jsyjbysjysCnt") == null) {
				dataMap.put("jsyjbysjysCnt", 0);
			}
			
			
			// The 4.3 pair comes after the counters; the order of these puts does not matter,
			// since each check looks only at its own key.
			if (dataMap.get("zyjnjdjg43") == null) {
				dataMap.put("zyjnjdjg43", map.get("4.3"));
			}
			if (dataMap.get("zyjnjdjg43List") == null) {
				dataMap.put("zyjnjdjg43List", list);
			}

			if (dataMap.get("jfsr51") == null) {
				dataMap.put("jfsr51", map.get("5.1"));
			}
			if (dataMap.get("jfsr51List") == null) {
				dataMap.put("jfsr51List", list);
			}

			if (dataMap.get("jfzcd52") == null) {
				dataMap.put("jfzcd52", map.get("5.2"));
			}
			if (dataMap.get("jfzcd52List") == null) {
				dataMap.put("jfzcd52List", list);
			}

			if (dataMap.get("xnzrjsjbqk611") == null) {
				dataMap.put("xnzrjsjbqk611", map.get("6.1.1"));
			}
			if (dataMap.get("xnzrjsjbqk611List") == null) {
				dataMap.put("xnzrjsjbqk611List", list);
			}

			if (dataMap.get("xnzrjsskqk6121") == null) {
				dataMap.put("xnzrjsskqk6121", map.get("6.1.2.1"));
			}
			if (dataMap.get("xnzrjsskqk6121List") == null) {
				dataMap.put("xnzrjsskqk6121List", list);
			}

			if (dataMap.get("xnzrjsjxgcl6122") == null) {
				dataMap.put("xnzrjsjxgcl6122", map.get("6.1.2.2"));
			}
			if (dataMap.get("xnzrjsjxgcl6122List") == null) {
				dataMap.put("xnzrjsjxgcl6122List", list);
			}

			if (dataMap.get("xnzrjsqtqk613") == null) {
				dataMap.put("xnzrjsqtqk613", map.get("6.1.3"));
			}
			if (dataMap.get("xnzrjsqtqk613List") == null) {
				dataMap.put("xnzrjsqtqk613List", list);
			}

			if (dataMap.get("xnjkryjbqk621") == null) {
				dataMap.put("xnjkryjbqk621", map.get("6.2.1"));
			}
			if (dataMap.get("xnjkryjbqk621List") == null) {
				dataMap.put("xnjkryjbqk621List", list);
			}

			if (dataMap.get("xnjkryskqk6221") == null) {
				dataMap.put("xnjkryskqk6221", map.get("6.2.2.1"));
			}
			if (dataMap.get("xnjkryskqk6221List") == null) {
				dataMap.put("xnjkryskqk6221List", list);
			}

			if (dataMap.get("xnjkryjxgzl6222") == null) {
				dataMap.put("xnjkryjxgzl6222", map.get("6.2.2.2"));
			}
			if (dataMap.get("xnjkryjxgzl6222List") == null) {
				dataMap.put("xnjkryjxgzl6222List", list);
			}

			if (dataMap.get("xnjkryqkqk623") == null) {
				dataMap.put("xnjkryqkqk623", map.get("6.2.3"));
			}
			if (dataMap.get("xnjkryqkqk623List") == null) {
				dataMap.put("xnjkryqkqk623List", list);
			}

			if (dataMap.get("xwjzjsjbqk631") == null) {
				dataMap.put("xwjzjsjbqk631", map.get("6.3.1"));
			}
			if (dataMap.get("xwjzjsjbqk631List") == null) {
				dataMap.put("xwjzjsjbqk631List", list);
			}

			if (dataMap.get("xwjzjsskqk6321") == null) {
				dataMap.put("xwjzjsskqk6321", map.get("6.3.2.1"));
			}
			if (dataMap.get("xwjzjsskqk6321List") == null) {
				dataMap.put("xwjzjsskqk6321List", list);
			}

			if (dataMap.get("xwjzjsjxgzl6322") == null) {
				dataMap.put("xwjzjsjxgzl6322", map.get("6.3.2.2"));
			}
			if (dataMap.get("xwjzjsjxgzl6322List") == null) {
				dataMap.put("xwjzjsjxgzl6322List", list);
			}

			if (dataMap.get("xwjkjsjbqk641") == null) {
				dataMap.put("xwjkjsjbqk641", map.get("6.4.1"));
			}
			if (dataMap.get("xwjkjsjbqk641List") == null) {
				dataMap.put("xwjkjsjbqk641List", list);
			}

			if (dataMap.get("xwjkjsskqk6421") == null) {
				dataMap.put("xwjkjsskqk6421", map.get("6.4.2.1"));
			}
			if (dataMap.get("xwjkjsskqk6421List") == null) {
				dataMap.put("xwjkjsskqk6421List", list);
			}

			if (dataMap.get("xwjkjsskqk6422") == null) {
				dataMap.put("xwjkjsskqk6422", map.get("6.4.2.2"));
			}
			if (dataMap.get("xwjkjsskqk6422List") == null) {
				dataMap.put("xwjkjsskqk6422List", list);
			}

			if (dataMap.get("kszy711") == null) {
				dataMap.put("kszy711", map.get("7.1.1"));
			}
			if (dataMap.get("kszy711List") == null) {
				dataMap.put("kszy711List", list);
			}

			if (dataMap.get("zydtr712") == null) {
				dataMap.put("zydtr712", map.get("7.1.2"));
			}
			if (dataMap.get("zydtr712List") == null) {
				dataMap.put("zydtr712List", list);
			}

			if (dataMap.get("kcsz72") == null) {
				dataMap.put("kcsz72", map.get("7.2"));
			}
			if (dataMap.get("kcsz72List") == null) {
				dataMap.put("kcsz72List", list);
			}

			if (dataMap.get("zyzgz731") == null) {
				dataMap.put("zyzgz731", map.get("7.3.1"));
			}
			if (dataMap.get("zyzgz731List") == null) {
				dataMap.put("zyzgz731List", list);
			}

			if (dataMap.get("yjbyshzjshjspxqk732") == null) {
				dataMap.put("yjbyshzjshjspxqk732", map.get("7.3.2"));
			}
			if (dataMap.get("yjbyshzjshjspxqk732List") == null) {
				dataMap.put("yjbyshzjshjspxqk732List", list);
			}

			if (dataMap.get("dgsx74") == null) {
				dataMap.put("dgsx74", map.get("7.4"));
			}
			if (dataMap.get("dgsx74List") == null) {
				dataMap.put("dgsx74List", list);
			}

			if (dataMap.get("cxhz75") == null) {
				dataMap.put("cxhz75", map.get("7.5"));
			}
			if (dataMap.get("cxhz75List") == null) {
				dataMap.put("cxhz75List", list);
			}

			if (dataMap.get("zs761") == null) {
				dataMap.put("zs761", map.get("7.6.1"));
			}
			if (dataMap.get("zs761List") == null) {
				dataMap.put("zs761List", list);
			}

			if (dataMap.get("yjbysjyqkb762") == null) {
				dataMap.put("yjbysjyqkb762", map.get("7.6.2"));
			}
			if (dataMap.get("yjbysjyqkb762List") == null) {
				dataMap.put("yjbysjyqkb762List", list);
			}

			if (dataMap.get("sjbysjyqkb763") == null) {
				dataMap.put("sjbysjyqkb763", map.get("7.6.3"));
			}
			if (dataMap.get("sjbysjyqkb763List") == null) {
				dataMap.put("sjbysjyqkb763List", list);
			}

			if (dataMap.get("jxyxsglwj81") == null) {
				dataMap.put("jxyxsglwj81", map.get("8.1"));
			}
			if (dataMap.get("jxyxsglwj81List") == null) {
				dataMap.put("jxyxsglwj81List", list);
			}

			if (dataMap.get("zzjxglryjbqk82") == null) {
				dataMap.put("zzjxglryjbqk82", map.get("8.2"));
			}
			if (dataMap.get("zzjxglryjbqk82List") == null) {
				dataMap.put("zzjxglryjbqk82List", list);
			}

			if (dataMap.get("zzxsglryjbqk83") == null) {
				dataMap.put("zzxsglryjbqk83", map.get("8.3"));
			}
			if (dataMap.get("zzxsglryjbqk83List") == null) {
				dataMap.put("zzxsglryjbqk83List", list);
			}

			if (dataMap.get("zzzsjyzdryjbqk84") == null) {
				dataMap.put("zzzsjyzdryjbqk84", map.get("8.4"));
			}
			if (dataMap.get("zzzsjyzdryjbqk84List") == null) {
				dataMap.put("zzzsjyzdryjbqk84List", list);
			}

			if (dataMap.get("zzddryjbxx85") == null) {
				dataMap.put("zzddryjbxx85", map.get("8.5"));
			}
			if (dataMap.get("zzddryjbxx85List") == null) {
				dataMap.put("zzddryjbxx85List", list);
			}

			if (dataMap.get("zzjxyjryjbqk86") == null) {
				dataMap.put("zzjxyjryjbqk86", map.get("8.6"));
			}
			if (dataMap.get("zzjxyjryjbqk86List") == null) {
				dataMap.put("zzjxyjryjbqk86List", list);
			}

			if (dataMap.get("pjqk87") == null) {
				dataMap.put("pjqk87", map.get("8.7"));
			}
			if (dataMap.get("pjqk87List") == null) {
				dataMap.put("pjqk87List", list);
			}

			if (dataMap.get("jzxqk88") == null) {
				dataMap.put("jzxqk88", map.get("8.8"));
			}
			if (dataMap.get("jzxqk88List") == null) {
				dataMap.put("jzxqk88List", list);
			}

			if (dataMap.get("zdsgcxb89") == null) {
				dataMap.put("zdsgcxb89", map.get("8.9"));
			}
			if (dataMap.get("zdsgcxb89List") == null) {
				dataMap.put("zdsgcxb89List", list);
			}

			if (dataMap.get("zsqk91") == null) {
				dataMap.put("zsqk91", map.get("9.1"));
			}
			if (dataMap.get("zsqk91List") == null) {
				dataMap.put("zsqk91List", list);
			}

			if (dataMap.get("jyl92") == null) {
				dataMap.put("jyl92", map.get("9.2"));
			}
			if (dataMap.get("jyl92List") == null) {
				dataMap.put("jyl92List", list);
			}

			if (dataMap.get("shjzqk93") == null) {
				dataMap.put("shjzqk93", map.get("9.3"));
			}
			if (dataMap.get("shjzqk93List") == null) {
				dataMap.put("shjzqk93List", list);
			}

			if (dataMap.get("yjbyszyjydwylxr94") == null) {
				dataMap.put("yjbyszyjydwylxr94", map.get("9.4"));
			}
			if (dataMap.get("yjbyszyjydwylxr94List") == null) {
				dataMap.put("yjbyszyjydwylxr94List", list);
			}

			if (dataMap.get("yjbysxx95") == null) {
				dataMap.put("yjbysxx95", map.get("9.5"));
			}
			if (dataMap.get("yjbysxx95List") == null) {
				dataMap.put("yjbysxx95List", list);
			}

			if (dataMap.get("gczl96") == null) {
				dataMap.put("gczl96", map.get("9.6"));
			}
			if (dataMap.get("gczl96List") == null) {
				dataMap.put("gczl96List", list);
			}

			if (dataMap.get("xshjqk971") == null) {
				dataMap.put("xshjqk971", map.get("9.7.1"));
			}
			if (dataMap.get("xshjqk971List") == null) {
				dataMap.put("xshjqk971List", list);
			}

			if (dataMap.get("xxhjqk972") == null) {
				dataMap.put("xxhjqk972", map.get("9.7.2"));
			}
			if (dataMap.get("xxhjqk972List") == null) {
				dataMap.put("xxhjqk972List", list);
			}

			if (dataMap.get("sxsthszhhjb973") == null) {
				dataMap.put("sxsthszhhjb973", map.get("9.7.3"));
			}
			if (dataMap.get("sxsthszhhjb973List") == null) {
				dataMap.put("sxsthszhhjb973List", list);
			}

			if (dataMap.get("bcsm101") == null) {
				dataMap.put("bcsm101", map.get("10.1"));
			}
			if (dataMap.get("bcsm101List") == null) {
				dataMap.put("bcsm101List", list);
			}

			if (dataMap.get("cxxsmxb1011") == null) {
				dataMap.put("cxxsmxb1011", map.get("10.1.1"));
			}
			if (dataMap.get("cxxsmxb1011List") == null) {
				dataMap.put("cxxsmxb1011List", list);
			}

			if (dataMap.get("xsstb102") == null) {
				dataMap.put("xsstb102", map.get("10.2"));
			}
			if (dataMap.get("xsstb102List") == null) {
				dataMap.put("xsstb102List", list);
			}

			if (dataMap.get("hszhb103") == null) {
				dataMap.put("hszhb103", map.get("10.3"));
			}
			if (dataMap.get("hszhb103List") == null) {
				dataMap.put("hszhb103List", list);
			}

			// Last fill-in; from here on every name key and list key of the loop's codes exists in
			// dataMap, which all the renders below read.
			if (dataMap.get("zyzhdb104") == null) {
				dataMap.put("zyzhdb104", map.get("10.4"));
			}
			if (dataMap.get("zyzhdb104List") == null) {
				dataMap.put("zyzhdb104List", list);
			}

			/*********** 模版生成 *****************/
			// 定义模板对象
			Configuration configuration = new Configuration(Configuration.VERSION_2_3_19); // 创建模板对象

			// Templates are loaded by file name from the web root, so yjjbxx.ftl and the others
			// must sit directly in that directory; a missing one makes getTemplate throw.
			configuration.setDirectoryForTemplateLoading(new File(filePath));
			// Pattern # prints numbers with no grouping and no fraction, rounding half to even:
			// 12345.6 prints as 12346 and 2.5 as 2.
			configuration.setNumberFormat("#");
			// Templates are read as UTF-8, matching the UTF-8 writers used for the output files.
			configuration.setDefaultEncoding("UTF-8");
			// One Template variable is reused for all 49 files; each getTemplate call replaces it
			// before the next render.
			Template t = null;

			/* 创建生成文件路径 */
			urlBeanList = new ArrayList();

			// The current time in milliseconds names the output folder, so each run writes to a
			// new directory under imp; two runs in the same millisecond would share a folder and
			// overwrite each other's files.
			String folder = System.currentTimeMillis() + "";
			File file = new File(filePath + "/imp/" + folder);
			// mkdirs creates imp and the timestamp folder together. If the folder cannot be made,
			// the first FileOutputStream then fails to open its file.
			file.mkdirs();

			// The first file has its own try: if its template is missing or rendering fails,
			// failMsg is set, the stack trace is printed, no UrlBean is added for it, and
			// generation goes on with the second file.
			try {
				UrlBean bean = new UrlBean();
				// 注入模板对象
				t = configuration.getTemplate("yjjbxx.ftl");

				/* 创建生成文件 */
				String fileName = "A1院校基本信息表.xls";
				// The output path and the stored URL share the /imp/folder/fileName tail; the path
				// adds the web root in front, while the URL stays relative to it.
				File outFile = new File(filePath + "/imp/" + folder + "/" + fileName);
				Writer out = null;
				// The .xls name does not change the content: the file holds the template's output
				// encoded as UTF-8. FileOutputStream creates the file, or truncates it if it
				// already exists.
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"));
				// processAndClose closes the writer whether or not rendering throws, so the file
				// handle is released even on failure; a partly written file can then stay on disk
				// without a link to it.
				processAndClose(t, out);
				// The bean is filled and added only after rendering returns, so urlBeanList never
				// links a file whose rendering threw.
				bean.setName("A1院校基本信息表");
				bean.setUrl("/imp/" + folder + "/" + fileName);
				urlBeanList.add(bean);

			} catch (Exception e) {
				// This first-file message stays only if nothing later fails; a failure in the
				// outer catch overwrites it with the general message.
				failMsg="该学年度指标不存在。";
				e.printStackTrace();

			}

			/*********************************** 第二个文件 *****************************/

			UrlBean bean = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("jgszb.ftl");

			/* 创建生成文件 */
			String fileName = "A1-6机构设置表.xls";
			// Unlike the first file, this file and every later one have no catch of their own. One
			// failing template load, render or file open jumps straight to the outer catch. The
			// remaining files are then not produced, urlBeanList keeps only the entries added
			// before the failure, and failMsg reports the failure.
			File outFile = new File(filePath + "/imp/" + folder + "/" + fileName);
			Writer out = null;
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"));
			processAndClose(t, out);
			bean.setName("A1-6机构设置表");
			bean.setUrl("/imp/" + folder + "/" + fileName);
			// From here on each block repeats the same steps with its own template and file name:
			// load the template, open the file, render and close, then record the link.
			urlBeanList.add(bean);

			/*********************************** 第三个文件 *****************************/

			UrlBean bean1 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("yxldb.ftl");

			/* 创建生成文件 */
			String fileName1 = "A2院校领导表.xls";
			File outFile1 = new File(filePath + "/imp/" + folder + "/" + fileName1);
			Writer out1 = null;
			// Each block uses fresh local names such as bean1, fileName1 and out1 because all
			// blocks share one method scope; declaring bean or outFile a second time would not
			// compile.
			out1 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile1), "UTF-8"));
			processAndClose(t, out1);
			bean1.setName("A2院校领导表");
			bean1.setUrl("/imp/" + folder + "/" + fileName1);
			urlBeanList.add(bean1);

			/*********************************** 第四个文件 *****************************/

			UrlBean bean2 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("jbbxtjb.ftl");

			/* 创建生成文件 */
			String fileName2 = "A3基本办学条件表.xls";
			File outFile2 = new File(filePath + "/imp/" + folder + "/" + fileName2);
			Writer out2 = null;
			out2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile2), "UTF-8"));
			processAndClose(t, out2);
			bean2.setName("A3基本办学条件表");
			bean2.setUrl("/imp/" + folder + "/" + fileName2);
			urlBeanList.add(bean2);

			/*********************************** 第五个文件 *****************************/

			UrlBean bean3 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnsjjd.ftl");

			/* 创建生成文件 */
			String fileName3 = "A4-1校内实践基地表.xls";
			File outFile3 = new File(filePath + "/imp/" + folder + "/" + fileName3);
			Writer out3 = null;
			out3 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile3), "UTF-8"));
			processAndClose(t, out3);
			bean3.setName("A4-1校内实践基地表");
			bean3.setUrl("/imp/" + folder + "/" + fileName3);
			urlBeanList.add(bean3);

			/*********************************** 第六个文件 *****************************/

			UrlBean bean4 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xwsxsxjd.ftl");

			/* 创建生成文件 */
			String fileName4 = "A4-2校外实习实训基地表.xls";
			File outFile4 = new File(filePath + "/imp/" + folder + "/" + fileName4);
			Writer out4 = null;
			out4 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile4), "UTF-8"));
			processAndClose(t, out4);
			bean4.setName("A4-2校外实习实训基地表");
			bean4.setUrl("/imp/" + folder + "/" + fileName4);
			urlBeanList.add(bean4);

			/*********************************** 第七个文件 *****************************/

			UrlBean bean5 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("zyjnjdjgb.ftl");

			/* 创建生成文件 */
			String fileName5 = "A4-3职业技能鉴定机构表.xls";
			File outFile5 = new File(filePath + "/imp/" + folder + "/" + fileName5);
			Writer out5 = null;
			out5 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile5), "UTF-8"));
			processAndClose(t, out5);
			bean5.setName("A4-3职业技能鉴定机构表");
			bean5.setUrl("/imp/" + folder + "/" + fileName5);
			urlBeanList.add(bean5);

			/*********************************** 第八个文件 *****************************/

			UrlBean bean6 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("jfsrb.ftl");

			/* 创建生成文件 */
			String fileName6 = "A5-1经费收入表.xls";
			File outFile6 = new File(filePath + "/imp/" + folder + "/" + fileName6);
			Writer out6 = null;
			out6 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile6), "UTF-8"));
			processAndClose(t, out6);
			bean6.setName("A5-1经费收入表");
			bean6.setUrl("/imp/" + folder + "/" + fileName6);
			urlBeanList.add(bean6);

			/*********************************** 第九个文件 *****************************/

			UrlBean bean7 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("jfzcb.ftl");

			/* 创建生成文件 */
			String fileName7 = "A5-2经费支出表.xls";
			File outFile7 = new File(filePath + "/imp/" + folder + "/" + fileName7);
			Writer out7 = null;
			out7 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile7), "UTF-8"));
			processAndClose(t, out7);
			bean7.setName("A5-2经费支出表");
			bean7.setUrl("/imp/" + folder + "/" + fileName7);
			urlBeanList.add(bean7);

			/*********************************** 第十个文件 *****************************/

			UrlBean bean8 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnzrjsjbqkb.ftl");

			/* 创建生成文件 */
			String fileName8 = "A6-1-1校内专任教师基本情况表.xls";
			File outFile8 = new File(filePath + "/imp/" + folder + "/" + fileName8);
			Writer out8 = null;
			out8 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile8), "UTF-8"));
			processAndClose(t, out8);
			bean8.setName("A6-1-1校内专任教师基本情况表");
			bean8.setUrl("/imp/" + folder + "/" + fileName8);
			urlBeanList.add(bean8);

			/*********************************** 第十一个文件 *****************************/

			UrlBean bean9 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnzrjsqtqkb.ftl");

			/* 创建生成文件 */
			String fileName9 = "A6-1-3校内专任教师其他情况表.xls";
			File outFile9 = new File(filePath + "/imp/" + folder + "/" + fileName9);
			Writer out9 = null;
			out9 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile9), "UTF-8"));
			// The A6-1-3 file is rendered before A6-1-2-1, so urlBeanList lists them in that order
			// on the result page.
			processAndClose(t, out9);
			bean9.setName("A6-1-3校内专任教师其他情况表");
			bean9.setUrl("/imp/" + folder + "/" + fileName9);
			urlBeanList.add(bean9);

			/*********************************** 第十二个文件 *****************************/

			UrlBean bean10 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnzrjsskqkb.ftl");

			/* 创建生成文件 */
			String fileName10 = "A6-1-2-1校内专任教师授课情况表.xls";
			File outFile10 = new File(filePath + "/imp/" + folder + "/" + fileName10);
			Writer out10 = null;
			out10 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile10), "UTF-8"));
			processAndClose(t, out10);
			bean10.setName("A6-1-2-1校内专任教师授课情况表");
			bean10.setUrl("/imp/" + folder + "/" + fileName10);
			urlBeanList.add(bean10);

			/*********************************** 第十三个文件 *****************************/

			UrlBean bean11 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnjkryjbqkb.ftl");

			/* 创建生成文件 */
			String fileName11 = "A6-2-1校内兼课人员基本情况表.xls";
			File outFile11 = new File(filePath + "/imp/" + folder + "/" + fileName11);
			Writer out11 = null;
			out11 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile11), "UTF-8"));
			processAndClose(t, out11);
			bean11.setName("A6-2-1校内兼课人员基本情况表");
			bean11.setUrl("/imp/" + folder + "/" + fileName11);
			urlBeanList.add(bean11);

			/*********************************** 第十四个文件 *****************************/

			UrlBean bean12 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnjkryskqkb.ftl");

			/* 创建生成文件 */
			String fileName12 = "A6-2-2-1校内兼课人员授课情况表.xls";
			File outFile12 = new File(filePath + "/imp/" + folder + "/" + fileName12);
			Writer out12 = null;
			out12 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile12), "UTF-8"));
			processAndClose(t, out12);
			bean12.setName("A6-2-2-1校内兼课人员授课情况表");
			bean12.setUrl("/imp/" + folder + "/" + fileName12);
			urlBeanList.add(bean12);

			/*********************************** 第十五个文件 *****************************/

			UrlBean bean13 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xnjkryqtqkb.ftl");

			/* 创建生成文件 */
			String fileName13 = "A6-2-3校内兼课人员其他情况表.xls";
			File outFile13 = new File(filePath + "/imp/" + folder + "/" + fileName13);
			Writer out13 = null;
			out13 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile13), "UTF-8"));
			processAndClose(t, out13);
			bean13.setName("A6-2-3校内兼课人员其他情况表");
			bean13.setUrl("/imp/" + folder + "/" + fileName13);
			urlBeanList.add(bean13);

			/*********************************** 第十六个文件 *****************************/

			UrlBean bean14 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xwjzjsjbqkb.ftl");

			/* 创建生成文件 */
			String fileName14 = "A6-3-1校外兼职教师基本情况表.xls";
			File outFile14 = new File(filePath + "/imp/" + folder + "/" + fileName14);
			Writer out14 = null;
			out14 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile14), "UTF-8"));
			processAndClose(t, out14);
			bean14.setName("A6-3-1校外兼职教师基本情况表");
			bean14.setUrl("/imp/" + folder + "/" + fileName14);
			urlBeanList.add(bean14);

			/*********************************** 第十七个文件 *****************************/

			UrlBean bean15 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xwjzjsskqkb.ftl");

			/* 创建生成文件 */
			String fileName15 = "A6-3-2-1校外兼职教师授课情况表.xls";
			File outFile15 = new File(filePath + "/imp/" + folder + "/" + fileName15);
			Writer out15 = null;
			out15 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile15), "UTF-8"));
			processAndClose(t, out15);
			bean15.setName("A6-3-2-1校外兼职教师授课情况表");
			bean15.setUrl("/imp/" + folder + "/" + fileName15);
			urlBeanList.add(bean15);

			/*********************************** 第十八个文件 *****************************/

			UrlBean bean16 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("xwjkjsjbqkb.ftl");

			/* 创建生成文件 */
			String fileName16 = "A6-4-1校外兼课教师基本情况表.xls";
			File outFile16 = new File(filePath + "/imp/" + folder + "/" + fileName16);
			Writer out16 = null;
			out16 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile16), "UTF-8"));
			processAndClose(t, out16);
			bean16.setName("A6-4-1校外兼课教师基本情况表");
			bean16.setUrl("/imp/" + folder + "/" + fileName16);
			urlBeanList.add(bean16);

			/*********************************** 第十九个文件 *****************************/

			UrlBean bean17 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("6421xwjzjsskqkb.ftl");

			/* 创建生成文件 */
			String fileName17 = "A6-4-2-1校外兼课教师授课情况表.xls";
			// Some template names begin with the code digits, such as 6421xwjzjsskqkb.ftl; they
			// are still resolved as plain file names in the web root like all the others.
			File outFile17 = new File(filePath + "/imp/" + folder + "/" + fileName17);
			Writer out17 = null;
			out17 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile17), "UTF-8"));
			processAndClose(t, out17);
			bean17.setName("A6-4-2-1校外兼课教师授课情况表");
			bean17.setUrl("/imp/" + folder + "/" + fileName17);
			urlBeanList.add(bean17);

			/*********************************** 第二十个文件 *****************************/

			UrlBean bean18 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("711kszyb.ftl");

			/* 创建生成文件 */
			String fileName18 = "A7-1-2开设专业表.xls";
			File outFile18 = new File(filePath + "/imp/" + folder + "/" + fileName18);
			Writer out18 = null;
			out18 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile18), "UTF-8"));
			// As in every block, the rendered output depends only on this template and the shared
			// dataMap; no key is added or changed between files, so each template sees the same
			// model.
			processAndClose(t, out18);
			bean18.setName("A7-1-2开设专业表");
			bean18.setUrl("/imp/" + folder + "/" + fileName18);
			urlBeanList.add(bean18);

			/*********************************** 第二十一个文件 *****************************/

			UrlBean bean19 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("712zydtrb.ftl");

			/* 创建生成文件 */
			String fileName19 = "A7-1-3专业带头人表.xls";
			File outFile19 = new File(filePath + "/imp/" + folder + "/" + fileName19);
			Writer out19 = null;
			out19 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile19), "UTF-8"));
			processAndClose(t, out19);
			bean19.setName("A7-1-3专业带头人表");
			bean19.setUrl("/imp/" + folder + "/" + fileName19);
			urlBeanList.add(bean19);

			/*********************************** 第二十二个文件 *****************************/

			UrlBean bean20 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("72kcszb.ftl");

			/* 创建生成文件 */
			String fileName20 = "A7-2课程设置表.xls";
			File outFile20 = new File(filePath + "/imp/" + folder + "/" + fileName20);
			Writer out20 = null;
			out20 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile20), "UTF-8"));
			processAndClose(t, out20);
			bean20.setName("A7-2课程设置表");
			bean20.setUrl("/imp/" + folder + "/" + fileName20);
			urlBeanList.add(bean20);

			/*********************************** 第二十三个文件 *****************************/

			UrlBean bean21 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("731zyzgzsb.ftl");

			/* 创建生成文件 */
			String fileName21 = "A7-3-1证书获取情况表.xls";
			File outFile21 = new File(filePath + "/imp/" + folder + "/" + fileName21);
			Writer out21 = null;
			out21 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile21), "UTF-8"));
			processAndClose(t, out21);
			bean21.setName("A7-3-1证书获取情况表");
			bean21.setUrl("/imp/" + folder + "/" + fileName21);
			urlBeanList.add(bean21);

			/*********************************** 第二十四个文件 *****************************/

			UrlBean bean22 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("732yjbyshzjshjspxqkb.ftl");

			/* 创建生成文件 */
			String fileName22 = "A7-3-2应届毕业生获证及社会技术培训情况.xls";
			File outFile22 = new File(filePath + "/imp/" + folder + "/" + fileName22);
			Writer out22 = null;
			out22 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile22), "UTF-8"));
			processAndClose(t, out22);
			bean22.setName("A7-3-2应届毕业生获证及社会技术培训情况表");
			bean22.setUrl("/imp/" + folder + "/" + fileName22);
			urlBeanList.add(bean22);

			/*********************************** 第二十五个文件 *****************************/

			UrlBean bean23 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("74dgsxb.ftl");

			/* 创建生成文件 */
			String fileName23 = "A7-4顶岗实习表.xls";
			File outFile23 = new File(filePath + "/imp/" + folder + "/" + fileName23);
			Writer out23 = null;
			out23 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile23), "UTF-8"));
			processAndClose(t, out23);
			bean23.setName("A7-4顶岗实习表");
			bean23.setUrl("/imp/" + folder + "/" + fileName23);
			urlBeanList.add(bean23);

			/*********************************** 第二十六个文件 *****************************/

			UrlBean bean24 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("75zxhzb.ftl");

			/* 创建生成文件 */
			String fileName24 = "A7-5产学合作表.xls";
			File outFile24 = new File(filePath + "/imp/" + folder + "/" + fileName24);
			Writer out24 = null;
			out24 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile24), "UTF-8"));
			processAndClose(t, out24);
			bean24.setName("A7-5产学合作表");
			bean24.setUrl("/imp/" + folder + "/" + fileName24);
			urlBeanList.add(bean24);

			/*********************************** 第二十七个文件 *****************************/

			UrlBean bean25 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("761zsb.ftl");

			/* 创建生成文件 */
			String fileName25 = "A7-6-1招生表.xls";
			File outFile25 = new File(filePath + "/imp/" + folder + "/" + fileName25);
			Writer out25 = null;
			out25 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile25), "UTF-8"));
			processAndClose(t, out25);
			bean25.setName("A7-6-1招生表");
			bean25.setUrl("/imp/" + folder + "/" + fileName25);
			urlBeanList.add(bean25);

			/*********************************** 第二十八个文件 *****************************/

			UrlBean bean26 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("762yjbysjyqkb.ftl");

			/* 创建生成文件 */
			String fileName26 = "A7-6-2应届毕业生就业情况表.xls";
			File outFile26 = new File(filePath + "/imp/" + folder + "/" + fileName26);
			Writer out26 = null;
			out26 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile26), "UTF-8"));
			processAndClose(t, out26);
			bean26.setName("A7-6-2应届毕业生就业情况表");
			bean26.setUrl("/imp/" + folder + "/" + fileName26);
			urlBeanList.add(bean26);

			/*********************************** 第二十九个文件 *****************************/

			UrlBean bean27 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("763sjbysbyqkb.ftl");

			/* 创建生成文件 */
			String fileName27 = "A7-6-3上届毕业生就业情况表.xls";
			File outFile27 = new File(filePath + "/imp/" + folder + "/" + fileName27);
			Writer out27 = null;
			out27 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile27), "UTF-8"));
			processAndClose(t, out27);
			bean27.setName("A7-6-3上届毕业生就业情况表");
			bean27.setUrl("/imp/" + folder + "/" + fileName27);
			urlBeanList.add(bean27);

			/*********************************** 第三十个文件 *****************************/

			UrlBean bean28 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("81jxyxsglwjb.ftl");

			/* 创建生成文件 */
			String fileName28 = "A8-1学校规章制度表.xls";
			File outFile28 = new File(filePath + "/imp/" + folder + "/" + fileName28);
			Writer out28 = null;
			out28 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile28), "UTF-8"));
			// A failure in any block from here on leaves the folder holding the files already
			// written, with links for those files only.
			processAndClose(t, out28);
			bean28.setName("A8-1学校规章制度表");
			bean28.setUrl("/imp/" + folder + "/" + fileName28);
			urlBeanList.add(bean28);

			/*********************************** 第三十一个文件 *****************************/

			UrlBean bean29 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("82zzjxryjbqkb.ftl");

			/* 创建生成文件 */
			String fileName29 = "A8-2专职教学管理人员基本情况表.xls";
			File outFile29 = new File(filePath + "/imp/" + folder + "/" + fileName29);
			Writer out29 = null;
			out29 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile29), "UTF-8"));
			processAndClose(t, out29);
			bean29.setName("A8-2专职教学管理人员基本情况表");
			bean29.setUrl("/imp/" + folder + "/" + fileName29);
			urlBeanList.add(bean29);

			/*********************************** 第三十二个文件 *****************************/

			UrlBean bean30 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("83zzxsglryjbqk.ftl");

			/* 创建生成文件 */
			String fileName30 = "A8-3专职学生管理人员基本情况表.xls";
			File outFile30 = new File(filePath + "/imp/" + folder + "/" + fileName30);
			Writer out30 = null;
			out30 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile30), "UTF-8"));
			processAndClose(t, out30);
			bean30.setName("A8-3专职学生管理人员基本情况表");
			bean30.setUrl("/imp/" + folder + "/" + fileName30);
			urlBeanList.add(bean30);

			/*********************************** 第三十三个文件 *****************************/

			UrlBean bean31 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("84zzzsjyzdryjbxx.ftl");

			/* 创建生成文件 */
			String fileName31 = "A8-4专职招生就业指导人员基本情况表.xls";
			File outFile31 = new File(filePath + "/imp/" + folder + "/" + fileName31);
			Writer out31 = null;
			out31 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile31), "UTF-8"));
			processAndClose(t, out31);
			bean31.setName("A8-4专职招生就业指导人员基本情况表");
			bean31.setUrl("/imp/" + folder + "/" + fileName31);
			urlBeanList.add(bean31);

			/*********************************** 第三十四个文件 *****************************/

			UrlBean bean32 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("85zzddryjbqkb.ftl");

			/* 创建生成文件 */
			String fileName32 = "A8-5专职督导人员基本情况表.xls";
			File outFile32 = new File(filePath + "/imp/" + folder + "/" + fileName32);
			Writer out32 = null;
			out32 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile32), "UTF-8"));
			processAndClose(t, out32);
			bean32.setName("A8-5专职督导人员基本情况表");
			bean32.setUrl("/imp/" + folder + "/" + fileName32);
			urlBeanList.add(bean32);

			/*********************************** 第三十五个文件 *****************************/

			UrlBean bean33 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("86zzjxyjryjbqkb.ftl");

			/* 创建生成文件 */
			String fileName33 = "A8-6专职教学研究人员基本情况表.xls";
			File outFile33 = new File(filePath + "/imp/" + folder + "/" + fileName33);
			Writer out33 = null;
			out33 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile33), "UTF-8"));
			processAndClose(t, out33);
			bean33.setName("A8-6专职教学研究人员基本情况表");
			bean33.setUrl("/imp/" + folder + "/" + fileName33);
			urlBeanList.add(bean33);

			/*********************************** 第三十六个文件 *****************************/

			UrlBean bean34 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("87pjqkb.ftl");

			/* 创建生成文件 */
			String fileName34 = "A8-7评教情况表.xls";
			File outFile34 = new File(filePath + "/imp/" + folder + "/" + fileName34);
			Writer out34 = null;
			out34 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile34), "UTF-8"));
			processAndClose(t, out34);
			bean34.setName("A8-7评教情况表");
			bean34.setUrl("/imp/" + folder + "/" + fileName34);
			urlBeanList.add(bean34);

			/*********************************** 第三十七个文件 *****************************/

			UrlBean bean35 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("88jzxqkb.ftl");

			/* 创建生成文件 */
			String fileName35 = "A8-9奖助学情况表.xls";
			File outFile35 = new File(filePath + "/imp/" + folder + "/" + fileName35);
			Writer out35 = null;
			out35 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile35), "UTF-8"));
			processAndClose(t, out35);
			bean35.setName("A8-9奖助学情况表");
			bean35.setUrl("/imp/" + folder + "/" + fileName35);
			urlBeanList.add(bean35);

			/*********************************** 第三十八个文件 *****************************/

			UrlBean bean36 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("89zdsgcxb.ftl");

			/* 创建生成文件 */
			String fileName36 = "A8-9重大制度创新表.xls";
			File outFile36 = new File(filePath + "/imp/" + folder + "/" + fileName36);
			Writer out36 = null;
			out36 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile36), "UTF-8"));
			processAndClose(t, out36);
			bean36.setName("A8-9重大制度创新表");
			bean36.setUrl("/imp/" + folder + "/" + fileName36);
			urlBeanList.add(bean36);

			/*********************************** 第三十九个文件 *****************************/

			UrlBean bean37 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("93xxjzqkb.ftl");

			/* 创建生成文件 */
			String fileName37 = "A9-3社会捐赠情况表.xls";
			File outFile37 = new File(filePath + "/imp/" + folder + "/" + fileName37);
			Writer out37 = null;
			out37 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile37), "UTF-8"));
			processAndClose(t, out37);
			bean37.setName("A9-3社会捐赠情况表");
			bean37.setUrl("/imp/" + folder + "/" + fileName37);
			urlBeanList.add(bean37);

			/*********************************** 第四十个文件 *****************************/

			UrlBean bean38 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("94yjbyszyjydwjlxrb.ftl");

			/* 创建生成文件 */
			String fileName38 = "A9-4应届毕业生主要就业单位与联系人表.xls";
			File outFile38 = new File(filePath + "/imp/" + folder + "/" + fileName38);
			Writer out38 = null;
			out38 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile38), "UTF-8"));
			processAndClose(t, out38);
			bean38.setName("A9-4应届毕业生主要就业单位与联系人表");
			bean38.setUrl("/imp/" + folder + "/" + fileName38);
			urlBeanList.add(bean38);

			/*********************************** 第四十一个文件 *****************************/

			UrlBean bean39 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("95yjbysxxb.ftl");

			/* 创建生成文件 */
			String fileName39 = "A9-5应届毕业生信息表.xls";
			File outFile39 = new File(filePath + "/imp/" + folder + "/" + fileName39);
			Writer out39 = null;
			out39 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile39), "UTF-8"));
			processAndClose(t, out39);
			bean39.setName("A9-5应届毕业生信息表");
			bean39.setUrl("/imp/" + folder + "/" + fileName39);
			urlBeanList.add(bean39);

			/*********************************** 第四十二个文件 *****************************/

			UrlBean bean40 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("96zlgcb.ftl");

			/* 创建生成文件 */
			String fileName40 = "A9-6质量工程表.xls";
			File outFile40 = new File(filePath + "/imp/" + folder + "/" + fileName40);
			Writer out40 = null;
			out40 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile40), "UTF-8"));
			processAndClose(t, out40);
			bean40.setName("A9-6质量工程表");
			bean40.setUrl("/imp/" + folder + "/" + fileName40);
			urlBeanList.add(bean40);

			/*********************************** 第四十三个文件 *****************************/

			UrlBean bean41 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("971xshjqkb.ftl");

			/* 创建生成文件 */
			String fileName41 = "A9-7-1学生获奖情况表.xls";
			File outFile41 = new File(filePath + "/imp/" + folder + "/" + fileName41);
			Writer out41 = null;
			out41 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile41), "UTF-8"));
			processAndClose(t, out41);
			bean41.setName("A9-7-1学生获奖情况表");
			bean41.setUrl("/imp/" + folder + "/" + fileName41);
			urlBeanList.add(bean41);

			/*********************************** 第四十四个文件 *****************************/

			UrlBean bean42 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("972xxhqqkb.ftl");

			/* 创建生成文件 */
			String fileName42 = "A9-7-2学校获奖情况表.xls";
			File outFile42 = new File(filePath + "/imp/" + folder + "/" + fileName42);
			Writer out42 = null;
			out42 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile42), "UTF-8"));
			processAndClose(t, out42);
			bean42.setName("A9-7-2学校获奖情况表");
			bean42.setUrl("/imp/" + folder + "/" + fileName42);
			urlBeanList.add(bean42);

			/*********************************** 第四十五个文件 *****************************/

			UrlBean bean43 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("973sxsthszhhjb.ftl");

			/* 创建生成文件 */
			String fileName43 = "A9-7-3学生社团红十字会获奖情况表.xls";
			File outFile43 = new File(filePath + "/imp/" + folder + "/" + fileName43);
			Writer out43 = null;
			out43 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile43), "UTF-8"));
			processAndClose(t, out43);
			bean43.setName("A9-7-3学生社团红十字会获奖情况表");
			bean43.setUrl("/imp/" + folder + "/" + fileName43);
			urlBeanList.add(bean43);

			/*********************************** 第四十六个文件 *****************************/

			UrlBean bean44 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("1011cxxsmxb.ftl");

			/* 创建生成文件 */
			String fileName44 = "A10-1-1流失学生明细表.xls";
			File outFile44 = new File(filePath + "/imp/" + folder + "/" + fileName44);
			Writer out44 = null;
			out44 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile44), "UTF-8"));
			processAndClose(t, out44);
			bean44.setName("A10-1-1流失学生明细表");
			bean44.setUrl("/imp/" + folder + "/" + fileName44);
			urlBeanList.add(bean44);

			/*********************************** 第四十七个文件 *****************************/

			UrlBean bean45 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("102xsstb.ftl");

			/* 创建生成文件 */
			String fileName45 = "A10-2学生社团表.xls";
			File outFile45 = new File(filePath + "/imp/" + folder + "/" + fileName45);
			Writer out45 = null;
			out45 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile45), "UTF-8"));
			processAndClose(t, out45);
			bean45.setName("A10-2学生社团表");
			bean45.setUrl("/imp/" + folder + "/" + fileName45);
			urlBeanList.add(bean45);

			/*********************************** 第四十八个文件 *****************************/

			UrlBean bean46 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("103hszhb.ftl");

			/* 创建生成文件 */
			String fileName46 = "A10-3红十字会表.xls";
			File outFile46 = new File(filePath + "/imp/" + folder + "/" + fileName46);
			Writer out46 = null;
			out46 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile46), "UTF-8"));
			processAndClose(t, out46);
			bean46.setName("A10-3红十字会表");
			bean46.setUrl("/imp/" + folder + "/" + fileName46);
			urlBeanList.add(bean46);

			/*********************************** 第四十九个文件 *****************************/

			UrlBean bean47 = new UrlBean();
			// 注入模板对象
			t = configuration.getTemplate("104zyzhdb.ftl");

			/* 创建生成文件 */
			String fileName47 = "A10-4志愿者（义工社工）活动表.xls";
			File outFile47 = new File(filePath + "/imp/" + folder + "/" + fileName47);
			Writer out47 = null;
			out47 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile47), "UTF-8"));
			processAndClose(t, out47);
			bean47.setName("A10-4志愿者（义工社工）活动表");
			bean47.setUrl("/imp/" + folder + "/" + fileName47);
			// After the 49th file is recorded, control leaves the try normally; failMsg then keeps
			// whatever the first file's catch set, or its earlier value.
			urlBeanList.add(bean47);

		} catch (Exception e) {

			// Any exception not caught per file ends generation here; the result page shows
			// failMsg with the files written so far.
			e.printStackTrace();
			// This general message replaces any first-file message, so the page shows only this
			// one after a later failure.
			failMsg = "系统出错，请联系管理员。";
		}

		// This always returns the result page, whether none or all 49 files were written.
		// failMsg tells a failed run.
		return "impSuccess";
	}

	// Renders template t into out with dataMap as its model, then closes out in a finally. Closing
	// flushes the BufferedWriter, so the file is complete on disk only after this returns. If both
	// process and close throw, the close exception replaces the rendering one, as Java finally
	// blocks do. dataMap is read at call time, so it must be filled before the first call.
	private void processAndClose(Template t, Writer out) throws Exception {
		try {
			t.process(dataMap, out);
		} finally {
			out.close();
		}
	}

	/*************************************** 省略Crud的其它方法 ************************************/

	@Override
	protected void prepareModel() throws Exception {

	}

	// CRUD entry point kept empty; a null result name makes Struts run no result, so a request to
	// this method renders no page.
	public String save() throws Exception {
		return null;
	}

	// Same as save(): nothing is listed and no result runs.
	public String list() throws Exception {
		return null;
	}

	// Same as save(): no input form is prepared and no result runs.
	public String input() throws Exception {
		return null;
	}

	// Same as save(): nothing is deleted and no result runs.
	public String delete() throws Exception {
		return null;
	}

	/************************************* get 、set ******************************/

	public String[] getBrIdArr() {
		// Returns the stored array itself, so a caller's changes to its elements change the field.
		return brIdArr;
	}

	public void setBrIdArr(String[] brIdArr) {
		// Stores the given array reference; imp() does not read it.
		this.brIdArr = brIdArr;
	}

	public String getName() {
		// After imp(), the name of the last report row walked, not of any particular report.
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getList() {
		// After imp(), returns the shared empty list that backs every list key without data.
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public String getSuccesMsg() {
		// Report names joined with three spaces, for the result page.
		return succesMsg;
	}

	public void setSuccesMsg(String succesMsg) {
		this.succesMsg = succesMsg;
	}

	public Map<String, Object> getDataMap() {
		// Returns the live model map, not a copy; the result page reads the same map the templates
		// used.
		return dataMap;
	}

	public void setDataMap(Map<String, Object> dataMap) {
		// A map set here before imp() has no effect on rendering, since imp() replaces it with a
		// new map at its start.
		this.dataMap = dataMap;
	}

	public String getRwId() {
		return rwId;
	}

	public void setRwId(String rwId) {
		// Struts sets the task id from the request parameter of the same name through this setter
		// before imp() runs.
		this.rwId = rwId;
	}

	public String getBbName() {
		return bbName;
	}

	public void setBbName(String bbName) {
		// Stores the value; nothing in imp() reads it.
		this.bbName = bbName;
	}

	public String getFailMsg() {
		// Null until a failure in imp() sets one of its two messages.
		return failMsg;
	}

	public void setFailMsg(String failMsg) {
		// A value set here stays in place through a run that fails nowhere, since imp() sets
		// failMsg only on failure.
		this.failMsg = failMsg;
	}

}
