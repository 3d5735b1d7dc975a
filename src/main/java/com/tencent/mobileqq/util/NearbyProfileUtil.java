/*
 * Maps career and constellation indexes to their Chinese names by array lookup. Index 0 is the
 * empty entry, and the range check also turns negatives and anything past 12 into "".
 */
package com.tencent.mobileqq.util;

/**
 * Names of the career and constellation indexes profiles carry; 0 or an index out of range has
 * no name ("").
 */
public class NearbyProfileUtil
{
  private static final String[] CAREERS = { "", "信息技术", "制造业", "医疗", "金融", "商业服务", "文化传媒", "艺术", "法律", "教育", "公共事业", "学生", "其他" };
  private static final String[] CONSTELLATIONS = { "", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

  public static String getCareerName(int index)
  {
    return (index > 0) && (index < CAREERS.length) ? CAREERS[index] : "";
  }

  public static String getConstellationName(int index)
  {
    return (index > 0) && (index < CONSTELLATIONS.length) ? CONSTELLATIONS[index] : "";
  }
}
