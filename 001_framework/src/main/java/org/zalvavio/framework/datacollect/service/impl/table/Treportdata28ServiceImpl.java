/*
 * Imports and queries Treportdata28 records; the other methods hand their arguments to
 * Treportdata28Dao unchanged. importDate reads the first sheet of an .xls upload row by row. It
 * checks 16 columns against three lookup tables built up front: teachers from Treportdata27,
 * majors, and courses. It also checks fixed choice lists, required fields, a number range and text
 * lengths. It drops rows that repeat a key already seen in the file or stored for the task, and
 * saves the accepted rows only when no row failed. findReportDate2 builds a filtered HQL query and
 * returns each page row as a positional list.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata28Dao;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.domain.table.Treportdata28;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata27Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata28Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.JStringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata28ServiceImpl implements Treportdata28Service {

    @Autowired
    private Treportdata28Dao treportdata28Dao;
    @Autowired
    public TTeacherService tTeacherService;
    /**
     * Supplies the teacher records that importDate uses to check columns 0 to 2 of each row.
     */
    @Autowired
    public Treportdata27Service treportdata27Service;
    /**
     * Supplies major codes, names and direction lists for columns 3 to 5 in importDate.
     */
    @Autowired
    private TMajorService majorService;
    /**
     * Supplies course codes and names for columns 6 and 7 in importDate.
     */
    @Autowired
    private TCourseService courseService;

    /**
     * Like the other one-line methods here, this passes its arguments to the DAO as given and adds
     * only the class transaction.
     */
    @Override
    public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
        this.treportdata28Dao.updateAuditStatus(tableName, status, idList);
    }

    @Override
    public List<String> getTreportdataList(List<String> checks) {
        return treportdata28Dao.getTreportdataList(checks);
    }

    @Override
    public List<Treportdata28> getDataList(String value2, String value6, String value7, String rwid, String id, String value5, String value16, String value15) {
        return treportdata28Dao.getDataList(value2, value6, value7, rwid, id, value5, value16, value15);
    }

    @Override
    public List<String> findDataList(List<String> checks) {
        return treportdata28Dao.findDataList(checks);
    }

    @Override
    public void submitData(String shlxflag, List<String> list) {
        treportdata28Dao.submitData(shlxflag, list);
    }

    /**
     * The int result is whatever the DAO's deleteAll returns for this task and user.
     */
    @Override
    public int deleteAll(String rwid, String userId) throws Exception {
        return this.treportdata28Dao.deleteAll(rwid, userId);
    }

    /**
     * Validates every row before saving anything. A single error anywhere leaves the database
     * untouched, and the returned dto then reports zero imported rows. Rows that repeat an earlier
     * key are reported separately and do not block the import.
     */
    @Override
    public ImportDateDto importDate(ImportDataBo bo) {
        int impSucCnt = 0;//新增成功总数
        int errCnt = 0;//失败总数
        int repCnt = 0;//重复总数
        ImportDateDto dto = new ImportDateDto();

        FileInputStream input = null;
        try {
            input = new FileInputStream(bo.getFile());
            POIFSFileSystem sf = new POIFSFileSystem(input);
            HSSFWorkbook wb = new HSSFWorkbook(sf);
            HSSFSheet sheet = wb.getSheetAt(0);
            // Holds one List<String> of 16 column values per accepted row; it is handed to the DAO
            // through bo.setList.
            List list = new ArrayList();
            // Duplicate keys of rows already accepted from this file, so a second identical row is
            // caught.
            List<String> readList = new ArrayList();
            List<String> errList = new ArrayList();//错误读取
            List<String> repeartList = new ArrayList();//重复读取
            // Reset for each row and set to 1 alongside qc whenever a check fails.
            int right = 0;//判断标志

            // Maps staff number (value2) to "value3,value1", split on the comma later. For
            // example, value2 "1001", value3 "Li", value1 "Dept A" store "Li,Dept A". Column 2
            // must then equal "Li" and column 0 must equal "DeptA", with whitespace removed on
            // both sides. If two records share a value2, the last one read wins.
            List<Treportdata27> listTeacher = treportdata27Service.getAll();
            Map<String, String> teacherMap = new HashMap<String, String>();
            if (listTeacher != null && listTeacher.size() > 0) {
                for (Treportdata27 teacher : listTeacher) {
                    teacherMap.put(teacher.getValue2(), teacher.getValue3() + "," + teacher.getValue1());
                }
            }
            // majorDirMap holds each major's direction names as one comma-separated string, split
            // when column 5 is checked.
            List<TMajor> listMajor = majorService.findAll();
            Map<String, String> majorMap = new HashMap<String, String>();
            Map<String, String> majorDirMap = new HashMap<String, String>();
            if (listMajor != null && listMajor.size() > 0) {
                for (TMajor major : listMajor) {
                    majorMap.put(major.getMajorCode(), major.getMajorName());
                    majorDirMap.put(major.getMajorCode(), major.getMajorDirNames());
                }
            }
            // Keyed by course code; column 7 is checked against the values only.
            List<TCourse> listCourse = courseService.findAll();
            Map<String, String> courseMap = new HashMap<String, String>();
            if (listCourse != null && listCourse.size() > 0) {
                for (TCourse course : listCourse) {
                    courseMap.put(course.getCourseCode(), course.getCourseName());
                }
            }

            //根据rwid获得这个任务下已存在的数据
            List<String> valueList = new ArrayList<>();
            valueList.add("value2");
            valueList.add("value6");
            valueList.add("value7");
            valueList.add("value15");
            valueList.add("value16");
            // Existing rows of this task, fetched for the listed fields. The duplicate check only
            // matches if the DAO returns each row as the same "&"-joined string that is built from
            // the file columns.
            List<String> objList = this.treportdata28Dao.findSetByRwid(bo.getRwId(), valueList);

            //for循环，读取excel文件
            for (int row = 3; row <= sheet.getLastRowNum(); row++) {
                // Stays true only if all 16 columns pass; only then is the row considered for
                // import.
                Boolean qc = true;
                //行
                HSSFRow rowObj = sheet.getRow(row);
                // A null row inside the range is reported as a blank row and, like any error,
                // blocks the whole import.
                if (rowObj != null) {//判断是否为空行
                    right = 0;//错误标志置为0
                    List<String> fieldList = new ArrayList();
                    String valuei0 = "";
                    String valuei3 = "";
                    // Empty until column 1 finds a teacher. With an empty teacherMap, the length
                    // checks therefore skip the column 0 and column 2 comparisons.
                    String teacherStrTT[] = new String[]{};
                    //对每行的row循环读取excel文件列
                    for (int i = 0; i < 16; i++) {
                        //列
                        HSSFCell cell = rowObj.getCell(i);
                        // toString gives the cell text. An empty text nulls cell but leaves value
                        // as "", so required checks test cell while optional ones test
                        // isNotBlank(value).
                        String value = null;
                        if (cell != null) {
                            value = rowObj.getCell(i).toString();
                            if (StringUtils.isEmpty(value)) {
                                cell = null;
                            }
                        }
                        //除第4至6列外，为空就标记为错误
                        if (i == 0 || i == 1 || i == 2) {
                            // Each failed check breaks out of the column loop. Only the first
                            // error of a row is reported, and the short fieldList is never used
                            // because qc is false.
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (i == 0 && value != null) {
                                // Column 0 is read first, so its whitespace-free text is ready
                                // when column 1 looks up the teacher.
                                valuei0 = value.replaceAll("\\s*", "");
                            }
                            if (teacherMap != null && teacherMap.size() > 0) {
                                if (i == 1 && value != null) {
                                    // DataFormatter returns the text as Excel shows it, so a
                                    // numeric staff number reads "1001" instead of toString's
                                    // "1001.0". This formatted text is also what goes into
                                    // fieldList and the duplicate key.
                                    value = new DataFormatter().formatCellValue(rowObj.getCell(i));
                                    if (!teacherMap.containsKey((value.replaceAll("\\s*", "")))) {
                                        errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，[6.4.1 校外兼课教师]教工号不存在或教师类型不是校外!");
                                        right = 1;// 错误标志位
                                        qc = false;
                                        break;
                                    } else {
                                        teacherStrTT = teacherMap.get(value.replaceAll("\\s*", "")).split(",");
                                        // Index 1 of the split holds the teacher's value1,
                                        // compared with column 0.
                                        if (teacherStrTT != null && teacherStrTT.length > 0 && !(valuei0.equals(teacherStrTT[1].replaceAll("\\s*", "")))) {
                                            errList.add("第" + (row + 1) + "行，第" + i + "列，教工号所在专业填写有误!");
                                            right = 1;// 错误标志位
                                            qc = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Index 0 of the split holds the teacher's value3, which column 2 must
                            // equal after whitespace is removed.
                            if (i == 2 && value != null && teacherStrTT != null && teacherStrTT.length > 0
                                    && !(value.replaceAll("\\s*", "").equals(teacherStrTT[0].replaceAll("\\s*", "")))) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，教工号对应的教师姓名不存在");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }


                        } else if (i == 3 || i == 4 || i == 5) {
                            // Columns 3 to 5 are optional: a blank cell or the literal 无 skips
                            // every check for that column.
                            if (majorMap != null && majorMap.size() > 0) {
                                if (StringUtils.isNotBlank(value) && !value.trim().equals("无")) {
                                    if (i == 3 && value != null) {
                                        // Saved before the existence check, because columns 4 and
                                        // 5 look up their reference data by this code.
                                        valuei3 = value.replaceAll("\\s*", "");
                                        if (!majorMap.containsKey((value.replaceAll("\\s*", "")))) {
                                            errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业代码不存在!");
                                            right = 1;// 错误标志位
                                            qc = false;
                                            break;
                                        }
                                    }
                                    // The name must equal the reference name for column 3's code
                                    // once the cell's whitespace is removed. For example, a stored
                                    // name "软件技术" accepts the cell "软件 技术".
                                    if (i == 4 && value != null && (StringUtils.isBlank(majorMap.get(valuei3)) || !(majorMap.get(valuei3).equals((value.replaceAll("\\s*", "")))) && !value.trim().equals("无"))) {
                                        errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业代码对应的专业名称不存在!");
                                        right = 1;// 错误标志位
                                        qc = false;
                                        break;
                                    }
                                }
                            }

                            // The direction must be one of the comma-separated names listed for
                            // column 3's code. For example, a list "A,B" accepts a cell " B ",
                            // which becomes "B" once whitespace is removed.
                            if (i == 5 && StringUtils.isNotBlank(value) && majorDirMap != null && majorDirMap.size() > 0 && !value.trim().equals("无")) {
                                String str = majorDirMap.get(valuei3);
                                if (!StringUtils.isNotBlank(str)) {
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业方向名称不存在!");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                } else {
                                    String[] majorDir = majorDirMap.get(valuei3).split(",");
                                    if (!(Arrays.asList(majorDir).contains((value.replaceAll("\\s*", ""))))) {
                                        errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业方向名称不存在!");
                                        right = 1;// 错误标志位
                                        qc = false;
                                        break;
                                    }
                                }
                            }
                        } else if (i == 6 || i == 7) {
                            // Course code and course name are both required.
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (i == 6 && value != null) {
                                if (!courseMap.containsKey((value.replaceAll("\\s*", "")))) {
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，课程代码不存在!");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                            if (i == 7 && value != null) {
                                // Compared against every course name exactly as the cell text
                                // reads, with no whitespace removal and no link to the code in
                                // column 6.
                                if (!courseMap.containsValue(value)) {
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，课程名称不存在!");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 8) {
                            // Columns 8 to 11 are required choices, each tested against its own
                            // fixed comma-separated list through JStringUtil.validateString.
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (value != null) {
                                if (cell == null) {
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                                //判断值是否在下拉框中
                                String xlkStr = "A类（纯理论课）,B类（（理论＋实践）课）,C类（纯实践课）";
                                if (JStringUtil.validateString(xlkStr, value)) {// 不在下拉框范围内
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 9) {
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (value != null) {
                                if (cell == null) {
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                                //判断值是否在下拉框中
                                String xlkStr = "专业技能课,公共基础课";
                                if (JStringUtil.validateString(xlkStr, value)) {// 不在下拉框范围内
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 10) {
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (value != null) {
                                //判断值是否在下拉框中
                                String xlkStr = "一年级,二年级,三年级,四年级,其他（混合级）";
                                if (JStringUtil.validateString(xlkStr, value)) {// 不在下拉框范围内
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 11) {//开设学期
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (value != null) {
                                //判断值是否在下拉框中
                                String xlkStr = "第1学期,第2学期,其他";
                                if (JStringUtil.validateString(xlkStr, value)) {// 不在下拉框范围内
                                    errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
                                    right = 1;// 错误标志位
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 12) {
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            //去掉整数末尾的“.0”
                            if (value.length() > 2 && "0".equals(value.substring(value.length() - 1, value.length()))
                                    && ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
                                // Strips a trailing ".0" that numeric cells gain from toString:
                                // "40.0" becomes "40" and "0.0" becomes "0". "1.50" keeps its text
                                // because its second-to-last character is not '.'.
                                value = value.substring(0, value.length() - 2);
                            } else {
                                value = rowObj.getCell(i).toString();
                            }
                            // Accepts forms like "40", "+12", "-3" and "12.5", and rejects "1e3",
                            // "12." and any text.
                            if (!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            // Limits the value to 0 through 9999 inclusive; "-3" passes the
                            // pattern but fails here.
                            if (Double.valueOf(value.trim()) < 0 || Double.valueOf(value.trim()) > 9999) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，教学工作量(学时)不得小于0学时,并且不得大于9999学时!");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                        } else if (i == 13 | i == 14 | i == 15) {
                            // Remarks-style columns 13 to 15 are required, and each is limited to
                            // 500 characters after trimming.
                            if (cell == null) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                            if (cell != null && (StringUtils.isNotEmpty(value.trim())) & value.trim().length() > 500) {
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不合法!(不得填写超过500个字符)");
                                right = 1;// 错误标志位
                                qc = false;
                                break;
                            }
                        }
                        // One value is added per column, so fieldList index i is column i. Null
                        // appears only where the cell itself is absent.
                        if (value != null) {
                            fieldList.add(value.trim());
                        } else {
                            fieldList.add(value);
                        }
                    }
                    if (qc) {
                        // The key joins columns 1, 5, 6, 10 and 11 with "&", for example
                        // "1001&A&C01&一年级&第1学期". An absent column 5 cell contributes "null", while
                        // an empty-text cell contributes an empty segment.
                        if (!(readList.contains(fieldList.get(1) + "&" + fieldList.get(5) + "&" + fieldList.get(6) + "&" + fieldList.get(10) + "&" + fieldList.get(11)))
                                && !(objList != null && objList.size() > 0 && objList.contains(fieldList.get(1) + "&" + fieldList.get(5) + "&" + fieldList.get(6) + "&" + fieldList.get(10) + "&" + fieldList.get(11)))) {
                            // The first occurrence of a key is kept; later rows with the same key
                            // in this file are reported as existing data.
                            readList.add(fieldList.get(1) + "&" + fieldList.get(5) + "&" + fieldList.get(6) + "&" + fieldList.get(10) + "&" + fieldList.get(11));
                            if (right == 0) {
                                // Accepted rows are counted and queued. Saving still depends on
                                // the whole file having no errors.
                                impSucCnt++;
                                list.add(fieldList);
                            } else {
                                errCnt++;
                            }
                        } else {
                            // Duplicates go to a separate list, so they never block the import of
                            // the other rows.
                            repeartList.add("第" + (row + 1) + "行数据已存在。");
                            repCnt++;
                        }
                    }
                } else {
                    errList.add("第" + (row + 1) + "行是空行。");
                    errCnt++;
                }
            }
            // The rows travel to the DAO inside bo, which importDate hands over as one batch.
            bo.setList(list);
            /**
             * 对不存在的内容进行校验后再保存数据库且上传文件内没有问题才执行导入
             */
            if (errList != null && errList.size() == 0) {
                if (list != null && list.size() > 0) {
                    treportdata28Dao.importDate(bo);
                }
            }

            // The running count is replaced by the number of messages, which is one per failed or
            // blank row.
            errCnt = errList.size();
            dto.setErrCnt(errCnt);

            // Reports zero imported whenever errors exist, matching the fact that nothing was
            // written.
            dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
            dto.setErrList(errList);

            dto.setRepCnt(repCnt);
            dto.setRepList(repeartList);
        } catch (IOException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata28ServiceImpl类importDate方法。异常为:" + e.getMessage());
            dto.setErrCnt(1);
            dto.setErrList(Arrays.asList("文件读取失败，请上传有效的xls文件。"));
        } finally {
            // The stream is closed on every path out of the try, and a failure to close is
            // ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return dto;
    }

    /**
     * Deletes a batch of records by the ids in checks.
     */
    @Override
    public void delete(List<String> checks) {
        treportdata28Dao.deleteData(checks);
    }

    @Override
    public void deleteById(String id) {
        treportdata28Dao.delete(id);
    }

    @Override
    public List<Treportdata28> find(List<PropertyFilter> filters) {
        return treportdata28Dao.find(filters);
    }

    /**
     * Returns whatever list the DAO builds for one task.
     */
    @Override
    public List<String> findHzList(String rwid) {
        return treportdata28Dao.findHzList(rwid);
    }

    /**
     * Pages through status-4 rows of one task, with optional contains-style filters. Errors are
     * logged and thrown.
     */
    @Override
    public Page findReportDate2(Page page, String rwid, String depName, String numOrName, String majorCodeOrName, String courseType, String courseName)
            throws Exception {
        Page pag = new Page();
        try {
            String strHql = "";
            // Builds ",value1,...,value16", so each result row holds 18 values in order: id,
            // status, then value1 to value16.
            for (int i = 1; i <= 16; i++) {
                strHql += ",value" + String.valueOf(i);
            }

            List<Object> params = new ArrayList<Object>();
            String hql = "select id,status";
            hql += strHql;
            // The task id is the first positional parameter. Each later filter appends its values
            // in the same order as its placeholders.
            hql += " from Treportdata28 t1 where t1.status in(4) and t1.taskId.id=? ";
            params.add(rwid);

            if (!StringUtils.isBlank(depName)) {
                hql += " and t1.value1 like ?";
                params.add("%" + depName + "%");
            }
            if (!StringUtils.isBlank(numOrName)) {
                hql += " and (t1.value2 like ? or value3 like ?)";
                params.add("%" + numOrName + "%");
                params.add("%" + numOrName + "%");
            }
            if (!StringUtils.isBlank(majorCodeOrName)) {
                hql += " and (t1.value4 like ? or t1.value5 like ?)";
                params.add("%" + majorCodeOrName + "%");
                params.add("%" + majorCodeOrName + "%");
            }
            // Only the three exact category labels add a filter on value9, matching either the
            // letter code or the bare category text. Any other courseType adds nothing. These
            // literals are written into the query rather than bound.
            if (!StringUtils.isBlank(courseType)) {
                if (courseType.equals("A类（纯理论课）")) {
                    hql += " and (t1.value9 like '%A%' or t1.value9 = '纯理论课')";
                } else if (courseType.equals("B类（（理论＋实践）课）")) {
                    hql += " and (t1.value9 like '%B%' or t1.value9 = '（理论＋实践）课')";
                } else if (courseType.equals("C类（纯实践课）")) {
                    hql += " and (t1.value9 like '%C%' or t1.value9 = '纯实践课')";
                }
            }
            if (!StringUtils.isBlank(courseName)) {
                hql += " and t1.value8 like ?";
                params.add("%" + courseName + "%");
            }
            // The DAO runs the HQL with the caller's paging settings and the collected parameters.
            pag = this.treportdata28Dao.findPage(page, hql, params.toArray());

            // Each Object[] row becomes a List so callers can read columns by position. A null row
            // stays null to keep the positions of the others.
            List resultList = new ArrayList<Treportdata28>();
            List lst = pag.getResult();
            if (lst != null && lst.size() > 0) {
                for (int i = 0; i < lst.size(); i++) {
                    Object[] Obj = (Object[]) lst.get(i);
                    if (Obj != null) {
                        resultList.add(Arrays.asList(Obj));
                    } else {
                        resultList.add(null);
                    }
                }
            }
            pag.setResult(resultList);

        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata28ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
            throw e;
        }
        return page;
    }

    @Override
    public Treportdata28 getById(String id) {
        return treportdata28Dao.get(id);
    }

    /**
     * Runs caller-supplied HQL with its positional values as given.
     */
    @Override
    public List<Treportdata28> getList(String hql, Object... obj) {
        return treportdata28Dao.find(hql, obj);
    }

    @Override
    public void save(Treportdata28 entity) {
        treportdata28Dao.save(entity);
    }

    @Override
    public void update(Treportdata28 entity) {
        treportdata28Dao.update(entity);
    }

    /**
     * Uses the DAO's findPageForSchool, not the findPage(page, hql, params) call used in
     * findReportDate2.
     */
    @Override
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return treportdata28Dao.findPageForSchool(page, filters);
    }

    /**
     * Runs caller-supplied HQL through the DAO's getIdList with the given positional values.
     */
    @Override
    public List<String> getIdList(String hql, Object... values) {
        return treportdata28Dao.getIdList(hql, values);
    }

    @Override
    public List<Treportdata28> getAll() {
        return treportdata28Dao.getAll();
    }
}
