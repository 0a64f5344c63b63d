import contextlib
import io
import traceback


def run_code(code):
    """Runs the user's code; returns what it printed, or that plus the error's last traceback line."""
    out = io.StringIO()
    try:
        with contextlib.redirect_stdout(out), contextlib.redirect_stderr(out):
            exec(compile(code, "<code>", "exec"), {"__name__": "__main__"})
    except BaseException:
        out.write(traceback.format_exc().strip().splitlines()[-1] + "\n")
    return out.getvalue()
