/*
 * Holds a server reply to a bookkeeping request: a code and message, a boolean data result, a
 * login flag, and _csrf and fieldErrMsg typed only as Object, so anyone reading those two must
 * cast them. Unset booleans read as false.
 */
package com.velnomex.loan.market.bookkeep.bean;

public class BookKeepReturnBean {

  private String code;
  private String msg;
  private Object _csrf;
  private boolean data;
  private Object fieldErrMsg;
  private boolean login;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public Object get_csrf() {
    return _csrf;
  }

  public void set_csrf(Object _csrf) {
    this._csrf = _csrf;
  }

  public boolean isData() {
    return data;
  }

  public void setData(boolean data) {
    this.data = data;
  }

  public Object getFieldErrMsg() {
    return fieldErrMsg;
  }

  public void setFieldErrMsg(Object fieldErrMsg) {
    this.fieldErrMsg = fieldErrMsg;
  }

  public boolean isLogin() {
    return login;
  }

  public void setLogin(boolean login) {
    this.login = login;
  }
}
