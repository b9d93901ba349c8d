package unnamed;

public final class ParentedComponent extends ModelController implements LinkedItem {

  private IpAddress2 parent;

  /**
   * Constructs a parented component with the specified module context.
   * 
   * @param ctx the module context.
   */
  public ParentedComponent(ModuleContext ctx) {
    super(ctx);
  }

  public final void setParent(IpAddress2 host) {
    // The parent may be set to null; nothing checks it.
    this.parent = host;
  }

  public final IpAddress2 getParent() {
    return this.parent;
  }
}
