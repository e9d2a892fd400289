#!/usr/bin/env python3
# Stand-in for the quiz web service (see README): the app's RestApi calls BASE/<name>.php.
# Start: python3 stubs/quiz_server.py [port]   (default 8080; 0 = a free port)
# It listens on 127.0.0.1, prints its base URL first, then one line a request ("GET /ws/...").
# Every reply is JSON {"errorcode": N, "data": ...}; 0 is success. Each hkey is the MD5 hex of
# the '|'-joined fields RestApi hashes, ending with the secret (env QUIZ_SECRET). Users, tests,
# invites, feedback and push keys are kept in memory while it runs; questions come from
# quiz_data.json beside this file. gethistory answers [] for a user with no tests yet.
import hashlib
import json
import os
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

SECRET = os.environ.get("QUIZ_SECRET", "YOUR_API_SECRET")
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "quiz_data.json")) as f:
    CATEGORIES = json.load(f)["categories"]
QUESTIONS = {}  # q_id (str) -> question
for cat in CATEGORIES:
    for q in cat["questions"]:
        QUESTIONS[str(q["q_id"])] = q

lock = threading.Lock()
users = {}  # user_id -> {user_id, name, email, phone, address, city, state, country, pwd}
tests = []  # stored tests, test ids increasing
resets, invites, feedback, push_keys = [], [], [], set()
PROFILE = ("user_id", "name", "email", "phone", "address", "city", "state", "country")
ENDPOINTS = {}


class Fail(Exception):
    def __init__(self, code, message):
        Exception.__init__(self, message)
        self.code = code


def endpoint(name, *hashed):
    """Registers a handler for /ws/<name>.php whose hkey covers the named parameters."""
    def register(handler):
        ENDPOINTS[name] = (hashed, handler)
        return handler
    return register


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def same(a, b):
    return a != "" and a.lower() == b.lower()


def user_of(p, code):
    """The user named by uid, or Fail(code)."""
    user = users.get(int(p("uid"))) if p("uid").isdigit() else None
    if user is None:
        raise Fail(code, "unknown user")
    return user


def profile(user):
    return {k: user[k] for k in PROFILE}


def pick(p, code):
    """Up to cnt questions from the comma list catid, taken in turn from each category."""
    ids = [c.strip() for c in p("catid").split(",")]
    pools = [list(c["questions"]) for c in CATEGORIES if str(c["cat_id"]) in ids]
    count, chosen = int(p("cnt")), []
    while len(chosen) < count and any(pools):
        for pool in pools:
            if pool and len(chosen) < count:
                chosen.append(pool.pop(0))
    if not chosen:
        raise Fail(code, "no questions")
    return chosen


def shown(q):
    return {"q_id": q["q_id"], "q_text": q["q_text"],
            "option": [{"opt_id": i, "opt_text": t} for i, t in q["option"]]}


def option_text(q, opt_id):
    return next((t for i, t in q["option"] if str(i) == opt_id), "")


def public(test):
    return {k: v for k, v in test.items() if k != "answers"}


@endpoint("login", "uemail", "pwd")
def login(p):
    for user in users.values():
        if (same(p("uemail"), user["email"]) or p("uemail") == user["phone"]) and p("pwd") == user["pwd"]:
            return {k: user[k] for k in PROFILE[:4]}
    raise Fail(101, "wrong email/mobile or password")


@endpoint("registration", "uname", "uemail", "uphone", "pwd")
def registration(p):
    if not (p("uname") and p("uphone") and p("pwd")):
        raise Fail(100, "name, mobile and password are required")
    for user in users.values():
        if p("uphone") == user["phone"] or same(p("uemail"), user["email"]):
            raise Fail(102, "the mobile or email is taken")
    user_id = len(users) + 1
    users[user_id] = dict(user_id=user_id, name=p("uname"), email=p("uemail"), phone=p("uphone"),
                          address="", city="", state="", country="", pwd=p("pwd"))
    return {"user_id": user_id}


@endpoint("forgotpass", "uemail", "uphone")
def forgotpass(p):
    for user in users.values():
        if same(p("uemail"), user["email"]) or (p("uphone") != "" and p("uphone") == user["phone"]):
            resets.append((user["user_id"], now()))
            return {}
    raise Fail(100, "no user has that email or mobile")


@endpoint("category", "langid")
def category(p):
    user_of(p, 109)
    return [{"cat_id": c["cat_id"], "cat_name": c["cat_name"]} for c in CATEGORIES]


@endpoint("question", "langid", "catid", "cnt")
def question(p):
    user = user_of(p, 109)
    chosen = pick(p, 112)
    user["started"] = now()
    return [shown(q) for q in chosen]


@endpoint("test_prepare", "langid", "catid", "cnt")
def test_prepare(p):
    return [dict(shown(q), correct_ans=q["correct"]) for q in pick(p, 112)]


@endpoint("useranswer", "langid", "catid", "uid")
def useranswer(p):
    user = user_of(p, 109)
    answers = []
    for entry in json.loads(p("uans")):
        q = QUESTIONS.get(str(entry.get("q_id")))
        if q is not None:
            answers.append((q, str(entry.get("answer") or "0")))
    if not answers:
        raise Fail(100, "no answers")
    attempted = sum(1 for q, a in answers if a != "0")
    correct = sum(1 for q, a in answers if a == str(q["correct"]))
    ids = [c.strip() for c in p("catid").split(",")]
    test = {"test_id": len(tests) + 1, "user_id": user["user_id"], "lang_id": p("langid"),
            "lang_name": "English", "cat_id": p("catid"),
            "cat_name": ", ".join(c["cat_name"] for c in CATEGORIES if str(c["cat_id"]) in ids),
            "total_quest_attempted": attempted, "total_corr_ans": correct,
            "total_incorr_ans": attempted - correct, "score": correct,
            "test_start_date": user.pop("started", None) or now(), "test_end_date": now(),
            "answers": [(q["q_id"], a) for q, a in answers]}
    tests.append(test)
    return [public(test)]


@endpoint("gethistory", "uid")
def gethistory(p):
    user = user_of(p, 100)
    return [public(t) for t in tests if t["user_id"] == user["user_id"]]


@endpoint("testdetails", "testid", "uid")
def testdetails(p):
    user = user_of(p, 100)
    test = next((t for t in tests if str(t["test_id"]) == p("testid")
                 and t["user_id"] == user["user_id"]), None)
    if test is None:
        raise Fail(100, "no such test")
    rows = []
    for q_id, answer in test["answers"]:
        q = QUESTIONS[str(q_id)]
        rows.append({"q_id": q_id, "q_text": q["q_text"],
                     "cr_ans1": option_text(q, str(q["correct"])), "ur_ans1": option_text(q, answer)})
    return rows


@endpoint("userprofile", "uid")
def userprofile(p):
    return [profile(user_of(p, 100))]


@endpoint("editprofile", "uid")
def editprofile(p):
    user = user_of(p, 100)
    for other in users.values():
        if other is not user and (p("uphone") == other["phone"] or same(p("uemail"), other["email"])):
            raise Fail(102, "the mobile or email is taken")
    for key, name in (("name", "uname"), ("email", "uemail"), ("phone", "uphone"), ("address", "uaddr"),
                      ("city", "ucity"), ("state", "ustate"), ("country", "ucountry")):
        user[key] = p(name)
    return [profile(user)]


@endpoint("changepass", "uid", "oldpwd", "newpwd")
def changepass(p):
    user = user_of(p, 100)
    if p("oldpwd") != user["pwd"]:
        raise Fail(110, "the current password is wrong")
    user["pwd"] = p("newpwd")
    return {}


@endpoint("invitefriends", "uid", "femail1", "femail2", "femail3", "femail4", "femail5")
def invitefriends(p):
    user = user_of(p, 100)
    emails = [p("femail%d" % i) for i in range(1, 6) if p("femail%d" % i)]
    invites.extend((user["user_id"], email, now()) for email in emails)
    return {}


@endpoint("sendfeedback", "uname", "uphone", "uemail", "dtype", "dinfo", "appinfo")
def sendfeedback(p):
    user = user_of(p, 100)
    feedback.append(dict(user_id=user["user_id"], name=p("uname"), email=p("uemail"), phone=p("uphone"),
                         msg=p("msg"), device=p("dinfo"), app=p("appinfo"), date=now()))
    return {}


@endpoint("pushnotification", "pkey")
def pushnotification(p):
    if not p("pkey"):
        raise Fail(100, "no push key")
    push_keys.add(p("pkey"))
    return {}


def serve(path, query):
    """The reply (HTTP status, JSON object) for one request."""
    name = path[len("/ws/"):-len(".php")] if path.startswith("/ws/") and path.endswith(".php") else None
    if name not in ENDPOINTS:
        return 404, {"errorcode": 100, "data": "unknown service"}
    params = parse_qs(query, keep_blank_values=True)

    def p(key):
        return params.get(key, [""])[0]

    hashed, handler = ENDPOINTS[name]
    text = "|".join([p(key) for key in hashed] + [SECRET])
    if hashlib.md5(text.encode("utf-8")).hexdigest() != p("hkey").lower():
        return 200, {"errorcode": 106, "data": "invalid request"}
    try:
        with lock:
            return 200, {"errorcode": 0, "data": handler(p)}
    except Fail as e:
        return 200, {"errorcode": e.code, "data": str(e)}
    except (ValueError, TypeError, AttributeError):
        return 200, {"errorcode": 100, "data": "bad parameters"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with lock:
            print("%s %s" % (self.command, self.path), flush=True)
        url = urlsplit(self.path)
        status, reply = serve(url.path, url.query)
        body = json.dumps(reply).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("http://127.0.0.1:%d/ws/" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
