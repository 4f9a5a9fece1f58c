/*
 * Holds a node in a tree of TBbpzCjbbpzb objects: parentid points up and children holds the nodes
 * below. Two more sets hold the TBbpzBtpzb and TBbpzBpsjxb objects that belong to the node, and
 * TBbpzBbxx is a single outer reference. All sets start as empty HashSets, so their getters return
 * a non-null set until a setter or the full constructor replaces it. Accessors only read or
 * replace fields, and nothing keeps the two-way links consistent.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 报表
 */

public class TBbpzCjbbpzb extends IdEntity implements Serializable {

	// Fields

	private static final long serialVersionUID = 1458228073166564096L;
	
	/**
	 * Like the set fields below, this field has the same name as its type, so a bare TBbpzBbxx in
	 * an expression here refers to the field.
	 */
	private TBbpzBbxx TBbpzBbxx;
	private String mc;//名称
	private String sslx;//所属类型
	private String sfyx;//是否有效
	private String tbsm;//填报说明
	/**
	 * The order number is a String, so any comparison on it is textual: "10" comes before "9".
	 */
	private String sxh;//顺序号
	private String bz;//备注
	
	/**
	 * 报表层次关系
	 */
	private TBbpzCjbbpzb parentid;
    /**
     * setParentid does not add this node to the parent's children set, so code that builds the
     * tree must update both sides.
     */
    private Set<TBbpzCjbbpzb> children= new HashSet<TBbpzCjbbpzb>();
    
    private String crtcode;
	private String crttime;
	private String updcode;
	private String updtime;
	
	private String bbdm;

	public String getBbdm() {
		return bbdm;
	}

	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public String getCrtcode() {
		return crtcode;
	}

	public void setCrtcode(String crtcode) {
		this.crtcode = crtcode;
	}

	public String getCrttime() {
		return crttime;
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	public String getUpdcode() {
		return updcode;
	}

	public void setUpdcode(String updcode) {
		this.updcode = updcode;
	}

	public String getUpdtime() {
		return updtime;
	}

	public void setUpdtime(String updtime) {
		this.updtime = updtime;
	}

	public TBbpzCjbbpzb getParentid() {
		return parentid;
	}

	public void setParentid(TBbpzCjbbpzb parentid) {
		this.parentid = parentid;
	}

	/**
	 * Returns the live set, so adding or removing elements through it changes this object
	 * directly.
	 */
	public Set<TBbpzCjbbpzb> getChildren() {
		return children;
	}

	public void setChildren(Set<TBbpzCjbbpzb> children) {
		this.children = children;
	}

	private Set<TBbpzBtpzb> TBbpzBtpzbs=new HashSet<TBbpzBtpzb>();
	private Set<TBbpzBpsjxb> TBbpzBpsjxbs=new HashSet<TBbpzBpsjxb>();
	
    // Constructors
    /** default constructor */
    public TBbpzCjbbpzb() {
    }
    
	/** minimal constructor */
    public TBbpzCjbbpzb(TBbpzBbxx TBbpzBbxx, String mc, 
    		String sslx, String sfyx) {
        // Leaves tbsm, sxh, bz, bbdm, the parent and the audit fields null, and keeps the empty
        // default sets.
        this.TBbpzBbxx = TBbpzBbxx;
        this.mc = mc;
        this.sslx = sslx;
        this.sfyx = sfyx;
    }
    
    /** full constructor */
    public TBbpzCjbbpzb(TBbpzBbxx TBbpzBbxx, String mc, 
    		String sslx, String sfyx, String tbsm, String sxh, String bz,
			Set TBbpzBtpzbs, Set TBbpzBpsjxbs) {
        this.TBbpzBbxx = TBbpzBbxx;
        this.mc = mc;
        this.sslx = sslx;
        this.sfyx = sfyx;
        this.tbsm = tbsm;
        this.sxh = sxh;
        this.bz = bz;
        // The raw Set parameters are assigned unchecked, so a null, or a set of another element
        // type, replaces the empty default as given.
        this.TBbpzBtpzbs = TBbpzBtpzbs;
        this.TBbpzBpsjxbs = TBbpzBpsjxbs;
    }

	public TBbpzBbxx getTBbpzBbxx() {
		return TBbpzBbxx;
	}

	public void setTBbpzBbxx(TBbpzBbxx TBbpzBbxx) {
		this.TBbpzBbxx = TBbpzBbxx;
	}
    // Property accessors
    
    public String getMc() {
        return this.mc;
    }
    
    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSslx() {
        return this.sslx;
    }
    
    public void setSslx(String sslx) {
        this.sslx = sslx;
    }

    public String getSfyx() {
        return this.sfyx;
    }
    
    public void setSfyx(String sfyx) {
        this.sfyx = sfyx;
    }

    public String getTbsm() {
        return this.tbsm;
    }
    
    public void setTbsm(String tbsm) {
        this.tbsm = tbsm;
    }

    public String getSxh() {
        return this.sxh;
    }
    
    public void setSxh(String sxh) {
        this.sxh = sxh;
    }
    public String getBz() {
        return this.bz;
    }
    
    public void setBz(String bz) {
        this.bz = bz;
    }

	public Set<TBbpzBtpzb> getTBbpzBtpzbs() {
		return TBbpzBtpzbs;
	}

	public void setTBbpzBtpzbs(Set<TBbpzBtpzb> tBbpzBtpzbs) {
		TBbpzBtpzbs = tBbpzBtpzbs;
	}

	public Set<TBbpzBpsjxb> getTBbpzBpsjxbs() {
		return TBbpzBpsjxbs;
	}

	public void setTBbpzBpsjxbs(Set<TBbpzBpsjxb> tBbpzBpsjxbs) {
		TBbpzBpsjxbs = tBbpzBpsjxbs;
	}
	
}
