package com.dratavex.tuda.jpush;

/**
 * One tag or alias request for TagAliasOperatorHelper: the action, the alias, and whether the
 * action is on the alias.
 */
public class TagAliasBean {

  private int action;
  private String alias;
  private boolean isAliasAction;

  public int getAction() {
    return action;
  }

  public void setAction(int action) {
    this.action = action;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public boolean isAliasAction() {
    return isAliasAction;
  }

  public void setAliasAction(boolean aliasAction) {
    isAliasAction = aliasAction;
  }
}
