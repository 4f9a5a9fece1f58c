/*
 * Holds one student record as a mutable bean: a long run of private fields, nearly all Strings,
 * each exposed through a matching getter and setter pair that reads or overwrites that one field
 * with no checks or conversion. It inherits whatever IdEntity supplies, and being Serializable
 * with a fixed serialVersionUID lets instances be written and read back by Java serialization. No
 * method depends on another or on call order. A new instance starts with every String null and
 * every int 0, and each setter can be called any number of times, with the last value kept. Dates,
 * codes and numbers alike are kept as text, so whatever format the caller supplies is stored
 * unchanged.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists. Code that builds
 * the bean reflectively and then calls setters can use it, and the fields are filled only through
 * the setters below.
 */
public class XSStudent extends IdEntity implements Serializable {

	/**
	 * Kept fixed so that a stream written by one build can still be read by another after fields
	 * are added. Changing this number makes Java serialization reject previously written instances
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4325161553157628482L;
	
    private String xh;          //学号
    private String sxh;         //学生学号(实际)varchar
    private String xm      ;	//姓名varchar
    private String xmpy    ;	//姓名首字母varchar
    private String cym     ;	//曾用名varchar
    private String rxny    ;	//入校年月varchar
    private String bh      ;	//班号
    private String sfzh    ;	//身份证号varchar
    private String xb      ;	//性别varchar
    private String xx      ;	//血型varchar
    /**
     * Held as free text, like rxny, zzmmrq and byrq further down. Nothing parses or validates the
     * value, and sorting or comparing these fields uses String order, which matches date order
     * only if every caller writes the same zero-padded layout.
     */
    private String csrq    ;	//出生日期varchar
    private String jg      ;	//籍贯varchar
    private String mz      ;	//民族varchar
    private String gatqm   ;	//港澳台侨民varchar
    private String jkzk    ;	//健康状况varchar
    private String zw      ;	//职务varchar
    private String hkszd   ;	//户口所在地varchar
    private String hkxz    ;	//户口性质varchar
    private String sfzx    ;	//是否在校varchar
    private String gb      ;	//国别varchar
    private String tc      ;	//特长varchar
    private String lxdh    ;	//联系电话varchar
    private String txdz    ;	//通讯地址varchar
    /**
     * Codes and numbers such as this postal code, the ID number and the phone fields are Strings,
     * so leading zeros survive and no arithmetic or range check is applied.
     */
    private String yzbm    ;	//邮政编码varchar
    private String dzxx    ;	//电子信箱varchar
    private String zydz    ;
    private String byxx    ;	//毕业学校varchar
    private String xslb    ;	//学生类别varchar
    private String zyfxdm  ;	//专业方向代码varchar
    private String xkmm    ;	//学科门类varchar
    /**
     * One of three int fields, with iszx and isMinLiving. Unlike the Strings they cannot be null,
     * so a record whose setter was never called reads 0, which looks the same as an explicit 0.
     */
    private int mark     ;	//备用
    private String dzzch   ;	//电子照存盘名varchar
    private String zzmm    ;	//政治面貌varchar
    private String xssy    ;	//学生属于varchar
    private String zkzh    ;	//准考证号varchar
    private String bmh     ;	//报名号varchar
    private String lf      ;	//专业分类name varchar
    private String bz      ;	//备注varchar
    private String csdz    ;	//出生地址varchar
    private String xz      ;	//校区varchar
    private String globalID;	//全局ID（统一身份认证号） varchar
    private String originalState;	//生源状态varchar
    private String enrollmentType;	//生源类别varchar
    /**
     * The note reads it as a flag, but the type accepts any int, and nothing here limits it to 0
     * or 1.
     */
    private int iszx	;	//是否专项计划
    private String originClass;	//原班级信息varchar
    private String studyForm	;	//学习形式varchar
    private String faith;	//宗教信仰varchar
    private String zzmmrq;	//政治面貌日期varchar
    private String bankCard;	//银行账号varchar
    private String jgProvince;	//籍贯省varchar
    private String jgCity;	//籍贯市varchar
    private String jgArea;	//籍贯区varchar
    private String enrollingType;	//招生类型varchar
    private String schoolType;	//学校类型（高中、初中）varchar
    /**
     * Since an unset int is 0, a record built without calling setIsMinLiving reports the 0 case
     * from the note rather than an unknown state.
     */
    private int isMinLiving;	//是否享受低保待遇（1-是 0-否）
    private String lzType	;
    private String lzCode;
    private String giveStandard;
    private String ldh;	//流动号（设为准考证号）varchar
    private String jhrxm;	//监护人姓名varchar
    private String jhrdh;	//监护人电话
    private String xxdz;	//小学地址varchar
    private String jxdmc;	//简修点名称varchar
    private String sjhm;	//手机号码varchar
    /**
     * Stored as text even though the note lists numeric values, so "10" sorts before "2" under
     * String ordering, and any numeric check needs an explicit parse by the caller.
     */
    private String xzlx;	//学制类型 1 2 3 4。。。varchar
    private String rxfs;	//入学方式varchar
    private String zcxh;	//注册序号varchar
    private String byrq; //毕业日期varchar
    /**
     * The fields from here to the end carry no notes. They follow the same pattern as the rest:
     * String values that stay null until set.
     */
    private String bankInfo;
    private String jtjjqk;
    private String hjszd;
    private String fldm;
    private String flmc;
    private String isNormalien;
    private String lmyb;
    private String sydm;
    private String csdm;
    private String passportNum;
    private String ksh;
    private String jwxjh;
    private String sjh;
	

	/**
	 * Every getter returns the stored reference or value directly, with no default substituted, so
	 * a never-set String comes back as null and callers must handle that.
	 */
	public String getXh() {
		return xh;
	}
	/**
	 * Every setter overwrites the field with its argument as given, with no trimming, null check
	 * or format check, so empty strings and null are stored as they are.
	 */
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getSxh() {
		return sxh;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getXmpy() {
		return xmpy;
	}
	public void setXmpy(String xmpy) {
		this.xmpy = xmpy;
	}
	public String getCym() {
		return cym;
	}
	public void setCym(String cym) {
		this.cym = cym;
	}
	public String getRxny() {
		return rxny;
	}
	public void setRxny(String rxny) {
		this.rxny = rxny;
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getSfzh() {
		return sfzh;
	}
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getXx() {
		return xx;
	}
	public void setXx(String xx) {
		this.xx = xx;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getMz() {
		return mz;
	}
	public void setMz(String mz) {
		this.mz = mz;
	}
	public String getGatqm() {
		return gatqm;
	}
	public void setGatqm(String gatqm) {
		this.gatqm = gatqm;
	}
	public String getJkzk() {
		return jkzk;
	}
	public void setJkzk(String jkzk) {
		this.jkzk = jkzk;
	}
	public String getZw() {
		return zw;
	}
	public void setZw(String zw) {
		this.zw = zw;
	}
	public String getHkszd() {
		return hkszd;
	}
	public void setHkszd(String hkszd) {
		this.hkszd = hkszd;
	}
	public String getHkxz() {
		return hkxz;
	}
	public void setHkxz(String hkxz) {
		this.hkxz = hkxz;
	}
	public String getSfzx() {
		return sfzx;
	}
	public void setSfzx(String sfzx) {
		this.sfzx = sfzx;
	}
	public String getGb() {
		return gb;
	}
	public void setGb(String gb) {
		this.gb = gb;
	}
	public String getTc() {
		return tc;
	}
	public void setTc(String tc) {
		this.tc = tc;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getTxdz() {
		return txdz;
	}
	public void setTxdz(String txdz) {
		this.txdz = txdz;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getDzxx() {
		return dzxx;
	}
	public void setDzxx(String dzxx) {
		this.dzxx = dzxx;
	}
	public String getZydz() {
		return zydz;
	}
	public void setZydz(String zydz) {
		this.zydz = zydz;
	}
	public String getByxx() {
		return byxx;
	}
	public void setByxx(String byxx) {
		this.byxx = byxx;
	}
	public String getXslb() {
		return xslb;
	}
	public void setXslb(String xslb) {
		this.xslb = xslb;
	}
	public String getZyfxdm() {
		return zyfxdm;
	}
	public void setZyfxdm(String zyfxdm) {
		this.zyfxdm = zyfxdm;
	}
	public String getXkmm() {
		return xkmm;
	}
	public void setXkmm(String xkmm) {
		this.xkmm = xkmm;
	}
	/**
	 * Returns 0 both when the field was never set and when 0 was stored.
	 */
	public int getMark() {
		return mark;
	}
	/**
	 * Takes a primitive int, so a caller passing a null Integer fails with a NullPointerException
	 * during unboxing before this method runs.
	 */
	public void setMark(int mark) {
		this.mark = mark;
	}
	public String getDzzch() {
		return dzzch;
	}
	public void setDzzch(String dzzch) {
		this.dzzch = dzzch;
	}
	public String getZzmm() {
		return zzmm;
	}
	public void setZzmm(String zzmm) {
		this.zzmm = zzmm;
	}
	public String getXssy() {
		return xssy;
	}
	public void setXssy(String xssy) {
		this.xssy = xssy;
	}
	public String getZkzh() {
		return zkzh;
	}
	public void setZkzh(String zkzh) {
		this.zkzh = zkzh;
	}
	public String getBmh() {
		return bmh;
	}
	public void setBmh(String bmh) {
		this.bmh = bmh;
	}
	public String getLf() {
		return lf;
	}
	public void setLf(String lf) {
		this.lf = lf;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getCsdz() {
		return csdz;
	}
	public void setCsdz(String csdz) {
		this.csdz = csdz;
	}
	public String getXz() {
		return xz;
	}
	public void setXz(String xz) {
		this.xz = xz;
	}
	public String getGlobalID() {
		return globalID;
	}
	public void setGlobalID(String globalID) {
		this.globalID = globalID;
	}
	public String getOriginalState() {
		return originalState;
	}
	public void setOriginalState(String originalState) {
		this.originalState = originalState;
	}
	public String getEnrollmentType() {
		return enrollmentType;
	}
	public void setEnrollmentType(String enrollmentType) {
		this.enrollmentType = enrollmentType;
	}
	/**
	 * Same default rule as mark: an untouched record yields 0.
	 */
	public int getIszx() {
		return iszx;
	}
	public void setIszx(int iszx) {
		this.iszx = iszx;
	}
	public String getOriginClass() {
		return originClass;
	}
	public void setOriginClass(String originClass) {
		this.originClass = originClass;
	}
	public String getStudyForm() {
		return studyForm;
	}
	public void setStudyForm(String studyForm) {
		this.studyForm = studyForm;
	}
	public String getFaith() {
		return faith;
	}
	public void setFaith(String faith) {
		this.faith = faith;
	}
	public String getZzmmrq() {
		return zzmmrq;
	}
	public void setZzmmrq(String zzmmrq) {
		this.zzmmrq = zzmmrq;
	}
	public String getBankCard() {
		return bankCard;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public String getJgProvince() {
		return jgProvince;
	}
	public void setJgProvince(String jgProvince) {
		this.jgProvince = jgProvince;
	}
	public String getJgCity() {
		return jgCity;
	}
	public void setJgCity(String jgCity) {
		this.jgCity = jgCity;
	}
	public String getJgArea() {
		return jgArea;
	}
	public void setJgArea(String jgArea) {
		this.jgArea = jgArea;
	}
	public String getEnrollingType() {
		return enrollingType;
	}
	public void setEnrollingType(String enrollingType) {
		this.enrollingType = enrollingType;
	}
	public String getSchoolType() {
		return schoolType;
	}
	public void setSchoolType(String schoolType) {
		this.schoolType = schoolType;
	}
	public int getIsMinLiving() {
		return isMinLiving;
	}
	/**
	 * Accepts any int, for example 2 or -1, and stores it unchanged. The 1/0 meaning in the field
	 * note is not enforced here.
	 */
	public void setIsMinLiving(int isMinLiving) {
		this.isMinLiving = isMinLiving;
	}
	public String getLzType() {
		return lzType;
	}
	public void setLzType(String lzType) {
		this.lzType = lzType;
	}
	public String getLzCode() {
		return lzCode;
	}
	public void setLzCode(String lzCode) {
		this.lzCode = lzCode;
	}
	public String getGiveStandard() {
		return giveStandard;
	}
	public void setGiveStandard(String giveStandard) {
		this.giveStandard = giveStandard;
	}
	public String getLdh() {
		return ldh;
	}
	public void setLdh(String ldh) {
		this.ldh = ldh;
	}
	public String getJhrxm() {
		return jhrxm;
	}
	public void setJhrxm(String jhrxm) {
		this.jhrxm = jhrxm;
	}
	public String getJhrdh() {
		return jhrdh;
	}
	public void setJhrdh(String jhrdh) {
		this.jhrdh = jhrdh;
	}
	public String getXxdz() {
		return xxdz;
	}
	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}
	public String getJxdmc() {
		return jxdmc;
	}
	public void setJxdmc(String jxdmc) {
		this.jxdmc = jxdmc;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getXzlx() {
		return xzlx;
	}
	public void setXzlx(String xzlx) {
		this.xzlx = xzlx;
	}
	public String getRxfs() {
		return rxfs;
	}
	public void setRxfs(String rxfs) {
		this.rxfs = rxfs;
	}
	public String getZcxh() {
		return zcxh;
	}
	public void setZcxh(String zcxh) {
		this.zcxh = zcxh;
	}
	public String getByrq() {
		return byrq;
	}
	public void setByrq(String byrq) {
		this.byrq = byrq;
	}
	public String getBankInfo() {
		return bankInfo;
	}
	public void setBankInfo(String bankInfo) {
		this.bankInfo = bankInfo;
	}
	public String getJtjjqk() {
		return jtjjqk;
	}
	public void setJtjjqk(String jtjjqk) {
		this.jtjjqk = jtjjqk;
	}
	public String getHjszd() {
		return hjszd;
	}
	public void setHjszd(String hjszd) {
		this.hjszd = hjszd;
	}
	public String getFldm() {
		return fldm;
	}
	public void setFldm(String fldm) {
		this.fldm = fldm;
	}
	public String getFlmc() {
		return flmc;
	}
	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}
	public String getIsNormalien() {
		return isNormalien;
	}
	public void setIsNormalien(String isNormalien) {
		this.isNormalien = isNormalien;
	}
	public String getLmyb() {
		return lmyb;
	}
	public void setLmyb(String lmyb) {
		this.lmyb = lmyb;
	}
	public String getSydm() {
		return sydm;
	}
	public void setSydm(String sydm) {
		this.sydm = sydm;
	}
	public String getCsdm() {
		return csdm;
	}
	public void setCsdm(String csdm) {
		this.csdm = csdm;
	}
	public String getPassportNum() {
		return passportNum;
	}
	public void setPassportNum(String passportNum) {
		this.passportNum = passportNum;
	}
	public String getKsh() {
		return ksh;
	}
	public void setKsh(String ksh) {
		this.ksh = ksh;
	}
	public String getJwxjh() {
		return jwxjh;
	}
	public void setJwxjh(String jwxjh) {
		this.jwxjh = jwxjh;
	}
	/**
	 * Last accessor pair. Like the others it affects only its own field, so setting sjh does not
	 * touch sjhm or lxdh.
	 */
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	/**
	 * Static, so it belongs to the class rather than to any record and returns the same constant
	 * for every instance. It exposes the serialization version and is not backed by a per-object
	 * field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
    
    

}
