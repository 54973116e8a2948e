/*
 * Holds one site reading as a mutable data object: identifying fields (id, siteId, siteName,
 * siteCode), measurement values stored as text, a reading time, create and update times, an
 * isDeleted flag, and Integer change and decide fields. Each private field is reached only through
 * a plain getter and setter pair that neither validates nor converts, so callers fill the object
 * one field at a time and read it back the same way. equals, hashCode and toString each walk every
 * field in the same declaration order, and equals consults canEqual so a subclass can refuse
 * equality with this class. The class is Serializable with a fixed serialVersionUID, and many
 * fields carry Swagger @ApiModelProperty descriptions for generated API documentation.
 */
package com.valdanix.xihudatastore.dao.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists and every field
 * starts as null until its setter runs. equals and hashCode read every field, so if an instance is
 * changed after it goes into a HashSet or becomes a HashMap key, it can no longer be found under
 * its old hash.
 */
public class WaterQualityDataResponseDTO implements Serializable {
    /**
     * A fixed stream version, so Java serialization does not compute one from the class shape. A
     * stream written under the same value still deserializes after fields are added, and fields
     * missing from the stream are left null.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 站点id
     */
    @ApiModelProperty(value = "站点id")
    private Long siteId;

    /**
     * 站点名称
     */
    @ApiModelProperty(value = "站点名称")
    private String siteName;

    /**
     * 站点编码
     */
    @ApiModelProperty(value = "站点编码")
    private String siteCode;

    /**
     * ph
     */
    @ApiModelProperty(value = "ph")
    private String ph;

    /**
     * 浊度
     */
    private String zd;

    /**
     * 温度
     */
    @ApiModelProperty(value = "温度")
    private String Temp;

    /**
     * Stored as text like the other measurement values, so equals compares exact characters: "7.0"
     * and "7.00" count as different even though they parse to the same number. Unlike siteId, ddl
     * has no description annotation.
     */
    private String ddl;

    /**
     * 溶解氧
     */
    private String rjy;

    /**
     * 化学需氧量
     */
    private String cod;

    /**
     * 氨氮
     */
    private String nd;

    /**
     * 总磷
     */
    private String zl;

    /**
     * 时间
     */
    @ApiModelProperty(value = "时间")
    private LocalDateTime TimeStamp;

    /**
     * 是否删除
     */
    private Integer isDeleted;

    /**
     * createTime and updateTime have no description annotation. Both are compared in equals, so
     * two copies of the same reading saved at different times are unequal.
     */
    private LocalDateTime createTime;

    /**
     * LocalDateTime holds no zone or offset, so which clock the value reflects depends on the code
     * that fills it. The value is immutable, so the getter can hand out the stored reference.
     */
    private LocalDateTime updateTime;

    /**
     * 氧化还原电位mV(毫伏)
     */
    @ApiModelProperty(value = "氧化还原电位mV(毫伏)")
    private String orp;

    /**
     * 蓝绿藻 细胞/mL(细胞/毫升)
     */
    @ApiModelProperty(value = "蓝绿藻 细胞/mL(细胞/毫升)")
    private String lanlvzao;

    /**
     * 透明度
     */
    @ApiModelProperty(value = "透明度")
    private String tmd;

    /**
     * ph变化
     */
    @ApiModelProperty(value = "ph变化")
    private Integer phChange;

    /**
     * 浊度变化
     */
    @ApiModelProperty(value = "浊度变化")
    private Integer zdChange;

    /**
     * 温度变化
     */
    @ApiModelProperty(value = "温度变化")
    private Integer tempChange;

    /**
     * ddl变化
     */
    @ApiModelProperty(value = "ddl变化")
    private Integer ddlChange;

    /**
     * 溶解氧变化
     */
    @ApiModelProperty(value = "溶解氧变化")
    private Integer rjyChange;

    /**
     * cod变化
     */
    @ApiModelProperty(value = "cod变化")
    private Integer codChange;

    /**
     * 氨氮变化
     */
    @ApiModelProperty(value = "氨氮变化")
    private Integer ndChange;

    /**
     * 总磷变化
     */
    @ApiModelProperty(value = "总磷变化")
    private Integer zlChange;

    /**
     * ORP变化
     */
    @ApiModelProperty(value = "ORP变化")
    private Integer orpChange;

    /**
     * llz变化
     */
    @ApiModelProperty(value = "llz变化")
    private Integer llzChange;

    /**
     * 透明度变化
     */
    @ApiModelProperty(value = "透明度变化")
    private Integer tmdChange;

    /**
     * 综合判定
     */
    @ApiModelProperty(value = "综合判定")
    private Integer synthesizeDecide;

    /**
     * 综合判定变化
     */
    @ApiModelProperty(value = "综合判定变化")
    private Integer synthesizeDecideChange;

    /**
     * 溶解氧判定
     */
    @ApiModelProperty(value = "溶解氧判定")
    private Integer rjyDecide;

    /**
     * PH判定
     */
    @ApiModelProperty(value = "PH判定")
    private Integer phDecide;

    /**
     * cod判定
     */
    @ApiModelProperty(value = "cod判定")
    private Integer codDecide;

    /**
     * 浊度判定
     */
    @ApiModelProperty(value = "浊度判定")
    private Integer ndDecide;

    /**
     * 总磷判定
     */
    @ApiModelProperty(value = "总磷判定")
    private Integer zlDecide;

    /**
     * Returns the stored reference as is. It is null when setId was never called, so callers that
     * unbox it must check first.
     */
    public Long getId() {
      return id;
    }

    public Long getSiteId() {
      return siteId;
    }

    public String getSiteName() {
      return siteName;
    }

    /**
     * siteCode and siteName are stored separately from siteId, and nothing in this class keeps the
     * three consistent with each other.
     */
    public String getSiteCode() {
      return siteCode;
    }

    public String getPh() {
      return ph;
    }

    public String getZd() {
      return zd;
    }

    /**
     * Backs the capitalised field Temp. Under the JavaBeans naming rule, this accessor pair
     * defines a property named temp, so bean tools see the lower-case name while toString prints
     * the label Temp.
     */
    public String getTemp() {
      return Temp;
    }

    public String getDdl() {
      return ddl;
    }

    public String getRjy() {
      return rjy;
    }

    public String getCod() {
      return cod;
    }

    public String getNd() {
      return nd;
    }

    /**
     * Measurement getters return the raw text with no parsing, so a caller needing a number must
     * parse it and handle null or non-numeric content itself.
     */
    public String getZl() {
      return zl;
    }

    /**
     * Backs the field TimeStamp. By the JavaBeans rule, the property is named timeStamp, which
     * differs in case from the field and from the toString label.
     */
    public LocalDateTime getTimeStamp() {
      return TimeStamp;
    }

    /**
     * Returns the flag as a boxed Integer, so it may be null, and unboxing null into an int throws
     * NullPointerException.
     */
    public Integer getIsDeleted() {
      return isDeleted;
    }

    public LocalDateTime getCreateTime() {
      return createTime;
    }

    public LocalDateTime getUpdateTime() {
      return updateTime;
    }

    public String getOrp() {
      return orp;
    }

    /**
     * lanlvzao, like orp and tmd, is text, so its units are not enforced here. They live only in
     * the field's description annotation.
     */
    public String getLanlvzao() {
      return lanlvzao;
    }

    public String getTmd() {
      return tmd;
    }

    /**
     * The change getters return Integer rather than int, so null is possible and must be checked
     * before any arithmetic or unboxing.
     */
    public Integer getPhChange() {
      return phChange;
    }

    public Integer getZdChange() {
      return zdChange;
    }

    public Integer getTempChange() {
      return tempChange;
    }

    /**
     * Returns the ddlChange value exactly as it was set. Nothing in this class derives it from
     * ddl.
     */
    public Integer getDdlChange() {
      return ddlChange;
    }

    public Integer getRjyChange() {
      return rjyChange;
    }

    public Integer getCodChange() {
      return codChange;
    }

    public Integer getNdChange() {
      return ndChange;
    }

    public Integer getZlChange() {
      return zlChange;
    }

    /**
     * orpChange is independent of orp inside this class. Updating one does not touch the other.
     */
    public Integer getOrpChange() {
      return orpChange;
    }

    public Integer getLlzChange() {
      return llzChange;
    }

    public Integer getTmdChange() {
      return tmdChange;
    }

    /**
     * Returns whatever was last set. This class computes no relation between this field and the
     * per-measurement decide fields.
     */
    public Integer getSynthesizeDecide() {
      return synthesizeDecide;
    }

    public Integer getSynthesizeDecideChange() {
      return synthesizeDecideChange;
    }

    /**
     * Decide fields exist only for rjy, ph, cod, nd and zl. There are none for zd, Temp, ddl, orp,
     * lanlvzao or tmd.
     */
    public Integer getRjyDecide() {
      return rjyDecide;
    }

    public Integer getPhDecide() {
      return phDecide;
    }

    public Integer getCodDecide() {
      return codDecide;
    }

    public Integer getNdDecide() {
      return ndDecide;
    }

    /**
     * As with every getter, the result may be null when the field was never set.
     */
    public Integer getZlDecide() {
      return zlDecide;
    }

    /**
     * Setters assign the argument directly, with no validation, trimming or null check, so passing
     * null clears the field.
     */
    public void setId(final Long id) {
      this.id = id;
    }

    public void setSiteId(final Long siteId) {
      this.siteId = siteId;
    }

    /**
     * Accepts any text, including empty. siteName is not derived from siteId here.
     */
    public void setSiteName(final String siteName) {
      this.siteName = siteName;
    }

    public void setSiteCode(final String siteCode) {
      this.siteCode = siteCode;
    }

    public void setPh(final String ph) {
      this.ph = ph;
    }

    public void setZd(final String zd) {
      this.zd = zd;
    }

    /**
     * The parameter shadows the field of the same name, so the this. qualifier is what makes the
     * assignment reach the field rather than reassign the parameter.
     */
    public void setTemp(final String Temp) {
      this.Temp = Temp;
    }

    public void setDdl(final String ddl) {
      this.ddl = ddl;
    }

    public void setRjy(final String rjy) {
      this.rjy = rjy;
    }

    public void setCod(final String cod) {
      this.cod = cod;
    }

    public void setNd(final String nd) {
      this.nd = nd;
    }

    /**
     * Measurement setters store the string verbatim. Formatting differences such as trailing zeros
     * survive and affect equals and hashCode.
     */
    public void setZl(final String zl) {
      this.zl = zl;
    }

    /**
     * Replaces the reading time. Because it feeds hashCode, changing it on an object already held
     * in a hashed collection strands that entry.
     */
    public void setTimeStamp(final LocalDateTime TimeStamp) {
      this.TimeStamp = TimeStamp;
    }

    /**
     * Stores any Integer. No range is enforced here, so the set of values seen depends entirely on
     * the callers.
     */
    public void setIsDeleted(final Integer isDeleted) {
      this.isDeleted = isDeleted;
    }

    public void setCreateTime(final LocalDateTime createTime) {
      this.createTime = createTime;
    }

    public void setUpdateTime(final LocalDateTime updateTime) {
      this.updateTime = updateTime;
    }

    public void setOrp(final String orp) {
      this.orp = orp;
    }

    /**
     * Stores the text as given, with no unit conversion or numeric check.
     */
    public void setLanlvzao(final String lanlvzao) {
      this.lanlvzao = lanlvzao;
    }

    public void setTmd(final String tmd) {
      this.tmd = tmd;
    }

    /**
     * Change setters accept any Integer. The meaning of particular values is defined by the code
     * that fills them, not by this class.
     */
    public void setPhChange(final Integer phChange) {
      this.phChange = phChange;
    }

    public void setZdChange(final Integer zdChange) {
      this.zdChange = zdChange;
    }

    public void setTempChange(final Integer tempChange) {
      this.tempChange = tempChange;
    }

    public void setDdlChange(final Integer ddlChange) {
      this.ddlChange = ddlChange;
    }

    public void setRjyChange(final Integer rjyChange) {
      this.rjyChange = rjyChange;
    }

    public void setCodChange(final Integer codChange) {
      this.codChange = codChange;
    }

    public void setNdChange(final Integer ndChange) {
      this.ndChange = ndChange;
    }

    /**
     * Assigns directly. Setting zlChange does not update zl or zlDecide.
     */
    public void setZlChange(final Integer zlChange) {
      this.zlChange = zlChange;
    }

    public void setOrpChange(final Integer orpChange) {
      this.orpChange = orpChange;
    }

    public void setLlzChange(final Integer llzChange) {
      this.llzChange = llzChange;
    }

    public void setTmdChange(final Integer tmdChange) {
      this.tmdChange = tmdChange;
    }

    /**
     * The combined decide value is set independently. Nothing here recomputes it when a
     * per-measurement decide field changes.
     */
    public void setSynthesizeDecide(final Integer synthesizeDecide) {
      this.synthesizeDecide = synthesizeDecide;
    }

    public void setSynthesizeDecideChange(final Integer synthesizeDecideChange) {
      this.synthesizeDecideChange = synthesizeDecideChange;
    }

    /**
     * Like the other decide setters, it accepts null, which equals and hashCode treat as a
     * distinct value that matches only another null.
     */
    public void setRjyDecide(final Integer rjyDecide) {
      this.rjyDecide = rjyDecide;
    }

    public void setPhDecide(final Integer phDecide) {
      this.phDecide = phDecide;
    }

    public void setCodDecide(final Integer codDecide) {
      this.codDecide = codDecide;
    }

    public void setNdDecide(final Integer ndDecide) {
      this.ndDecide = ndDecide;
    }

    /**
     * The last setter, for the last declared field, which is also the last field that equals and
     * hashCode examine.
     */
    public void setZlDecide(final Integer zlDecide) {
      this.zlDecide = zlDecide;
    }

    /**
     * Field-by-field value equality. It returns true for the same reference and false for
     * non-instances, then asks the other object's canEqual before comparing every field.
     */
    @Override
    public boolean equals(final Object o) {
      // Identity shortcut, which also makes x.equals(x) true when every field is null.
      if (o == this) return true;
      // instanceof yields false for null, so equals(null) returns false without a separate null
      // check.
      if (!(o instanceof WaterQualityDataResponseDTO)) return false;
      final WaterQualityDataResponseDTO other = (WaterQualityDataResponseDTO) o;
      // Calling canEqual on the other object keeps equality symmetric. If a subclass overrides
      // canEqual to accept only its own type, a base instance compared with it fails here, just as
      // the reverse comparison would.
      if (!other.canEqual(this)) return false;
      // Fields are compared in declaration order, and the first mismatch returns false without
      // reading the rest.
      final Object this$id = this.getId();
      final Object other$id = other.getId();
      // Null-safe check: two nulls match, a null against a value does not, and otherwise the
      // value's own equals decides. For Long, that means equal numeric value, not the same boxed
      // object.
      if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
      final Object this$siteId = this.getSiteId();
      final Object other$siteId = other.getSiteId();
      if (this$siteId == null ? other$siteId != null : !this$siteId.equals(other$siteId)) return false;
      final Object this$siteName = this.getSiteName();
      final Object other$siteName = other.getSiteName();
      if (this$siteName == null ? other$siteName != null : !this$siteName.equals(other$siteName)) return false;
      final Object this$siteCode = this.getSiteCode();
      final Object other$siteCode = other.getSiteCode();
      if (this$siteCode == null ? other$siteCode != null : !this$siteCode.equals(other$siteCode)) return false;
      final Object this$ph = this.getPh();
      final Object other$ph = other.getPh();
      // String.equals is exact and case-sensitive, so "7.5" and " 7.5" are different values here.
      if (this$ph == null ? other$ph != null : !this$ph.equals(other$ph)) return false;
      final Object this$zd = this.getZd();
      final Object other$zd = other.getZd();
      if (this$zd == null ? other$zd != null : !this$zd.equals(other$zd)) return false;
      final Object this$Temp = this.getTemp();
      final Object other$Temp = other.getTemp();
      if (this$Temp == null ? other$Temp != null : !this$Temp.equals(other$Temp)) return false;
      final Object this$ddl = this.getDdl();
      final Object other$ddl = other.getDdl();
      if (this$ddl == null ? other$ddl != null : !this$ddl.equals(other$ddl)) return false;
      final Object this$rjy = this.getRjy();
      final Object other$rjy = other.getRjy();
      if (this$rjy == null ? other$rjy != null : !this$rjy.equals(other$rjy)) return false;
      final Object this$cod = this.getCod();
      final Object other$cod = other.getCod();
      if (this$cod == null ? other$cod != null : !this$cod.equals(other$cod)) return false;
      final Object this$nd = this.getNd();
      final Object other$nd = other.getNd();
      if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
      final Object this$zl = this.getZl();
      final Object other$zl = other.getZl();
      if (this$zl == null ? other$zl != null : !this$zl.equals(other$zl)) return false;
      final Object this$TimeStamp = this.getTimeStamp();
      final Object other$TimeStamp = other.getTimeStamp();
      // LocalDateTime equality compares date and time down to the nanosecond, so readings
      // differing only in fractional seconds are unequal.
      if (this$TimeStamp == null ? other$TimeStamp != null : !this$TimeStamp.equals(other$TimeStamp)) return false;
      final Object this$isDeleted = this.getIsDeleted();
      final Object other$isDeleted = other.getIsDeleted();
      // Integer.equals compares numeric value, so two separately boxed flags with the same number
      // match.
      if (this$isDeleted == null ? other$isDeleted != null : !this$isDeleted.equals(other$isDeleted)) return false;
      final Object this$createTime = this.getCreateTime();
      final Object other$createTime = other.getCreateTime();
      if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
      final Object this$updateTime = this.getUpdateTime();
      final Object other$updateTime = other.getUpdateTime();
      if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
        return false;
      final Object this$orp = this.getOrp();
      final Object other$orp = other.getOrp();
      if (this$orp == null ? other$orp != null : !this$orp.equals(other$orp)) return false;
      final Object this$lanlvzao = this.getLanlvzao();
      final Object other$lanlvzao = other.getLanlvzao();
      if (this$lanlvzao == null ? other$lanlvzao != null : !this$lanlvzao.equals(other$lanlvzao)) return false;
      final Object this$tmd = this.getTmd();
      final Object other$tmd = other.getTmd();
      if (this$tmd == null ? other$tmd != null : !this$tmd.equals(other$tmd)) return false;
      final Object this$phChange = this.getPhChange();
      final Object other$phChange = other.getPhChange();
      // Change fields are compared the same way. Null and 0 are different values, so an unset
      // change does not equal a zero change.
      if (this$phChange == null ? other$phChange != null : !this$phChange.equals(other$phChange)) return false;
      final Object this$zdChange = this.getZdChange();
      final Object other$zdChange = other.getZdChange();
      if (this$zdChange == null ? other$zdChange != null : !this$zdChange.equals(other$zdChange)) return false;
      final Object this$tempChange = this.getTempChange();
      final Object other$tempChange = other.getTempChange();
      if (this$tempChange == null ? other$tempChange != null : !this$tempChange.equals(other$tempChange))
        return false;
      final Object this$ddlChange = this.getDdlChange();
      final Object other$ddlChange = other.getDdlChange();
      if (this$ddlChange == null ? other$ddlChange != null : !this$ddlChange.equals(other$ddlChange)) return false;
      final Object this$rjyChange = this.getRjyChange();
      final Object other$rjyChange = other.getRjyChange();
      if (this$rjyChange == null ? other$rjyChange != null : !this$rjyChange.equals(other$rjyChange)) return false;
      final Object this$codChange = this.getCodChange();
      final Object other$codChange = other.getCodChange();
      if (this$codChange == null ? other$codChange != null : !this$codChange.equals(other$codChange)) return false;
      final Object this$ndChange = this.getNdChange();
      final Object other$ndChange = other.getNdChange();
      if (this$ndChange == null ? other$ndChange != null : !this$ndChange.equals(other$ndChange)) return false;
      final Object this$zlChange = this.getZlChange();
      final Object other$zlChange = other.getZlChange();
      if (this$zlChange == null ? other$zlChange != null : !this$zlChange.equals(other$zlChange)) return false;
      final Object this$orpChange = this.getOrpChange();
      final Object other$orpChange = other.getOrpChange();
      if (this$orpChange == null ? other$orpChange != null : !this$orpChange.equals(other$orpChange)) return false;
      final Object this$llzChange = this.getLlzChange();
      final Object other$llzChange = other.getLlzChange();
      if (this$llzChange == null ? other$llzChange != null : !this$llzChange.equals(other$llzChange)) return false;
      final Object this$tmdChange = this.getTmdChange();
      final Object other$tmdChange = other.getTmdChange();
      if (this$tmdChange == null ? other$tmdChange != null : !this$tmdChange.equals(other$tmdChange)) return false;
      final Object this$synthesizeDecide = this.getSynthesizeDecide();
      final Object other$synthesizeDecide = other.getSynthesizeDecide();
      // The combined decide value is compared on its own, even when every per-measurement decide
      // field already matched.
      if (this$synthesizeDecide == null ? other$synthesizeDecide != null : !this$synthesizeDecide.equals(other$synthesizeDecide))
        return false;
      final Object this$synthesizeDecideChange = this.getSynthesizeDecideChange();
      final Object other$synthesizeDecideChange = other.getSynthesizeDecideChange();
      if (this$synthesizeDecideChange == null ? other$synthesizeDecideChange != null : !this$synthesizeDecideChange.equals(other$synthesizeDecideChange))
        return false;
      final Object this$rjyDecide = this.getRjyDecide();
      final Object other$rjyDecide = other.getRjyDecide();
      if (this$rjyDecide == null ? other$rjyDecide != null : !this$rjyDecide.equals(other$rjyDecide)) return false;
      final Object this$phDecide = this.getPhDecide();
      final Object other$phDecide = other.getPhDecide();
      if (this$phDecide == null ? other$phDecide != null : !this$phDecide.equals(other$phDecide)) return false;
      final Object this$codDecide = this.getCodDecide();
      final Object other$codDecide = other.getCodDecide();
      if (this$codDecide == null ? other$codDecide != null : !this$codDecide.equals(other$codDecide)) return false;
      final Object this$ndDecide = this.getNdDecide();
      final Object other$ndDecide = other.getNdDecide();
      if (this$ndDecide == null ? other$ndDecide != null : !this$ndDecide.equals(other$ndDecide)) return false;
      final Object this$zlDecide = this.getZlDecide();
      final Object other$zlDecide = other.getZlDecide();
      if (this$zlDecide == null ? other$zlDecide != null : !this$zlDecide.equals(other$zlDecide)) return false;
      // Reached only when every field has matched.
      return true;
    }

    /**
     * Checked from the other side in equals. A subclass that adds state would override it to
     * accept only its own type, which keeps equals symmetric. It returns false for null.
     */
    protected boolean canEqual(final Object other) {
      return other instanceof WaterQualityDataResponseDTO;
    }

    /**
     * Folds each field into an int using multiplier 59 and the constant 43 for null, in the same
     * order as equals. Equal objects therefore always get equal hashes, while unequal ones may
     * still collide.
     */
    @Override
    public int hashCode() {
      final int PRIME = 59;
      // Starting at 1 lets a null first field still contribute. With only id set to 1L, the first
      // step gives 1*59 + Long.hashCode(1) = 60, and the null siteId then gives 60*59 + 43 = 3583.
      int result = 1;
      final Object $id = this.getId();
      // int multiplication wraps silently on overflow after a few fields. The result stays
      // deterministic, and it can be negative.
      result = result * PRIME + ($id == null ? 43 : $id.hashCode());
      final Object $siteId = this.getSiteId();
      result = result * PRIME + ($siteId == null ? 43 : $siteId.hashCode());
      final Object $siteName = this.getSiteName();
      result = result * PRIME + ($siteName == null ? 43 : $siteName.hashCode());
      final Object $siteCode = this.getSiteCode();
      result = result * PRIME + ($siteCode == null ? 43 : $siteCode.hashCode());
      final Object $ph = this.getPh();
      // String hashes depend only on content, so two objects holding equal text in ph contribute
      // the same value here.
      result = result * PRIME + ($ph == null ? 43 : $ph.hashCode());
      final Object $zd = this.getZd();
      result = result * PRIME + ($zd == null ? 43 : $zd.hashCode());
      final Object $Temp = this.getTemp();
      result = result * PRIME + ($Temp == null ? 43 : $Temp.hashCode());
      final Object $ddl = this.getDdl();
      result = result * PRIME + ($ddl == null ? 43 : $ddl.hashCode());
      final Object $rjy = this.getRjy();
      result = result * PRIME + ($rjy == null ? 43 : $rjy.hashCode());
      final Object $cod = this.getCod();
      result = result * PRIME + ($cod == null ? 43 : $cod.hashCode());
      final Object $nd = this.getNd();
      result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
      final Object $zl = this.getZl();
      result = result * PRIME + ($zl == null ? 43 : $zl.hashCode());
      final Object $TimeStamp = this.getTimeStamp();
      // A LocalDateTime hash depends on both its date and its time, matching its equals.
      result = result * PRIME + ($TimeStamp == null ? 43 : $TimeStamp.hashCode());
      final Object $isDeleted = this.getIsDeleted();
      result = result * PRIME + ($isDeleted == null ? 43 : $isDeleted.hashCode());
      final Object $createTime = this.getCreateTime();
      result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
      final Object $updateTime = this.getUpdateTime();
      result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
      final Object $orp = this.getOrp();
      result = result * PRIME + ($orp == null ? 43 : $orp.hashCode());
      final Object $lanlvzao = this.getLanlvzao();
      result = result * PRIME + ($lanlvzao == null ? 43 : $lanlvzao.hashCode());
      final Object $tmd = this.getTmd();
      result = result * PRIME + ($tmd == null ? 43 : $tmd.hashCode());
      final Object $phChange = this.getPhChange();
      result = result * PRIME + ($phChange == null ? 43 : $phChange.hashCode());
      final Object $zdChange = this.getZdChange();
      result = result * PRIME + ($zdChange == null ? 43 : $zdChange.hashCode());
      final Object $tempChange = this.getTempChange();
      result = result * PRIME + ($tempChange == null ? 43 : $tempChange.hashCode());
      final Object $ddlChange = this.getDdlChange();
      result = result * PRIME + ($ddlChange == null ? 43 : $ddlChange.hashCode());
      final Object $rjyChange = this.getRjyChange();
      result = result * PRIME + ($rjyChange == null ? 43 : $rjyChange.hashCode());
      final Object $codChange = this.getCodChange();
      result = result * PRIME + ($codChange == null ? 43 : $codChange.hashCode());
      final Object $ndChange = this.getNdChange();
      result = result * PRIME + ($ndChange == null ? 43 : $ndChange.hashCode());
      final Object $zlChange = this.getZlChange();
      result = result * PRIME + ($zlChange == null ? 43 : $zlChange.hashCode());
      final Object $orpChange = this.getOrpChange();
      result = result * PRIME + ($orpChange == null ? 43 : $orpChange.hashCode());
      final Object $llzChange = this.getLlzChange();
      result = result * PRIME + ($llzChange == null ? 43 : $llzChange.hashCode());
      final Object $tmdChange = this.getTmdChange();
      result = result * PRIME + ($tmdChange == null ? 43 : $tmdChange.hashCode());
      final Object $synthesizeDecide = this.getSynthesizeDecide();
      result = result * PRIME + ($synthesizeDecide == null ? 43 : $synthesizeDecide.hashCode());
      final Object $synthesizeDecideChange = this.getSynthesizeDecideChange();
      // The combined decide fields are mixed in like any other Integer, using their numeric value
      // as the hash.
      result = result * PRIME + ($synthesizeDecideChange == null ? 43 : $synthesizeDecideChange.hashCode());
      final Object $rjyDecide = this.getRjyDecide();
      result = result * PRIME + ($rjyDecide == null ? 43 : $rjyDecide.hashCode());
      final Object $phDecide = this.getPhDecide();
      result = result * PRIME + ($phDecide == null ? 43 : $phDecide.hashCode());
      final Object $codDecide = this.getCodDecide();
      result = result * PRIME + ($codDecide == null ? 43 : $codDecide.hashCode());
      final Object $ndDecide = this.getNdDecide();
      result = result * PRIME + ($ndDecide == null ? 43 : $ndDecide.hashCode());
      final Object $zlDecide = this.getZlDecide();
      result = result * PRIME + ($zlDecide == null ? 43 : $zlDecide.hashCode());
      // The final value depends on field order. Reordering these steps changes every hash but
      // keeps equal objects hashing equally.
      return result;
    }

    /**
     * Builds a single line listing every field as name=value in declaration order. Null fields
     * print as null through string concatenation, so the method never throws for unset fields.
     */
    @Override
    public String toString() {
      // The labels Temp and TimeStamp keep their field capitalisation. LocalDateTime values appear
      // in their ISO-8601 toString form, and siteName and siteCode are printed along with every
      // reading.
      return "WaterQualityDataResponseDTO(id=" + this.getId() + ", siteId=" + this.getSiteId() + ", siteName=" + this.getSiteName() + ", siteCode=" + this.getSiteCode() + ", ph=" + this.getPh() + ", zd=" + this.getZd() + ", Temp=" + this.getTemp() + ", ddl=" + this.getDdl() + ", rjy=" + this.getRjy() + ", cod=" + this.getCod() + ", nd=" + this.getNd() + ", zl=" + this.getZl() + ", TimeStamp=" + this.getTimeStamp() + ", isDeleted=" + this.getIsDeleted() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", orp=" + this.getOrp() + ", lanlvzao=" + this.getLanlvzao() + ", tmd=" + this.getTmd() + ", phChange=" + this.getPhChange() + ", zdChange=" + this.getZdChange() + ", tempChange=" + this.getTempChange() + ", ddlChange=" + this.getDdlChange() + ", rjyChange=" + this.getRjyChange() + ", codChange=" + this.getCodChange() + ", ndChange=" + this.getNdChange() + ", zlChange=" + this.getZlChange() + ", orpChange=" + this.getOrpChange() + ", llzChange=" + this.getLlzChange() + ", tmdChange=" + this.getTmdChange() + ", synthesizeDecide=" + this.getSynthesizeDecide() + ", synthesizeDecideChange=" + this.getSynthesizeDecideChange() + ", rjyDecide=" + this.getRjyDecide() + ", phDecide=" + this.getPhDecide() + ", codDecide=" + this.getCodDecide() + ", ndDecide=" + this.getNdDecide() + ", zlDecide=" + this.getZlDecide() + ")";
    }
  }
