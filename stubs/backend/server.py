#!/usr/bin/env python3
"""Stand-in for the app's backend (a server that commands machines, and a billing service).

Usage: python3 server.py [port]   (default 18080, on 127.0.0.1). Answers POST on the 14 paths of
base/http/HttpClient from data.json beside it ("{base}" there becomes http://127.0.0.1:<port>),
with the JSON shapes of net/entity; code 0 is success. Every call but device/login needs the token
header that device/login hands out. order/payQuery always answers unpaid (trade_state 0).
GET of any .png/.jpg answers a 1x1 PNG; other GETs 404. Each request line is printed.
"""
import base64
import hashlib
import itertools
import json
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    BASE = "http://127.0.0.1:%d" % PORT
    DATA = json.loads(f.read().replace("{base}", BASE))
GOODS = {g["id"]: g for c in DATA["categorys"] for g in c["goods"]}
PNG = base64.b64decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
SEQ = itertools.count(1)


def ok(data=None, message="ok"):
    return {"code": 0, "message": message, "data": data}


def fail(code, message):
    return {"code": code, "message": message, "data": None}


def login(b):
    sign = hashlib.md5(("%s%s" % (b.get("serialNumber"), b.get("timestamp"))).encode()).hexdigest()
    if sign != str(b.get("sign")).lower():
        return fail(1001, "签名错误")
    return ok(DATA["login"], "登录成功")


def goods_info(b):
    g = GOODS.get(int(b.get("goodsId") or 0))
    if g is None:
        return fail(404, "商品不存在")
    cat = next(c["id"] for c in DATA["categorys"] if g in c["goods"])
    return ok({"categoryId": cat, "goodsId": g["id"], "cName": g["name"], "eName": "", "image": g["pic"],
               "video": "", "desc": g["brief"], "orgPrice": g["price"], "nowPrice": g["cprice"],
               "discount": g["cprice"] * 100 // g["price"], "valid": g["num"] > 0, "remainder": g["num"],
               "unit": g["unit"], "label": "", "QRCode": DATA["qrCode"], "remark": ""})


def pay(b):
    if b.get("goodsId") not in GOODS:
        return fail(404, "商品不存在")
    no = "T%s%04d" % (time.strftime("%Y%m%d%H%M%S"), next(SEQ))
    return {"code": 0, "data": [dict(c, out_trade_no=no, url="%s/pay/%s/%s" % (BASE, c["channel"], no))
                                for c in DATA["payChannels"]]}


def pick(b):
    p = next((DATA["pickCodes"][str(v)] for v in b.values() if str(v) in DATA["pickCodes"]), None)
    return ok(p, "提货成功") if p else fail(404, "提货码无效")


ROUTES = {
    "device/login": login,
    "device/deviceInfo": lambda b: ok(DATA["deviceInfo"]),
    "device/deviceVideos": lambda b: ok(DATA["ads"]),
    "goods/categorys": lambda b: {"code": 0, "data": DATA["categorys"]},
    "goods/getGoods": goods_info,
    "goods/groom": lambda b: ok([{k: GOODS[i][k] for k in ("brand", "id", "brief", "cprice", "price", "name", "num", "pic", "unit")}
                                 for i in DATA["groom"]]),
    "order/pay": pay,
    "order/updateOrder": lambda b: ok(b.get("out_trade_no")),
    "order/payQuery": lambda b: ok({"tradeNo": b.get("out_trade_no"), "trade_state": 0, "channel": None}),
    "order/payClose": lambda b: ok(b.get("out_trade_no"), "订单已关闭"),
    "pickCode": pick,
    "getQrCode": lambda b: ok(DATA["qrCode"]),
    "goods/reportGoods": lambda b: ok({"soldAmount": 1, "goodsId": b.get("goodsId")}),
    "device/checkOpenPassword": lambda b: ok(b.get("deviceId"), "开门成功") if b.get("PWD") == DATA["doorPassword"]
    else fail(403, "密码错误"),
}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, ctype, body):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        path = self.path.strip("/")
        route = ROUTES.get(path)
        if route is None:
            print(self.requestline, "-> 404", flush=True)
            return self.send(404, "text/plain", b"not found")
        n = int(self.headers.get("Content-Length") or 0)
        body = json.loads(self.rfile.read(n) or b"{}")
        print(self.requestline, json.dumps(body, ensure_ascii=False), flush=True)
        if path != "device/login" and self.headers.get("token") != DATA["login"]["token"]:
            resp = fail(401, "token无效")
        else:
            resp = route(body)
        self.send(200, "application/json; charset=utf-8", json.dumps(resp, ensure_ascii=False).encode())

    def do_GET(self):
        print(self.requestline, flush=True)
        if self.path.endswith((".png", ".jpg")):
            return self.send(200, "image/png", PNG)
        self.send(404, "text/plain", b"not found")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    print("backend on http://127.0.0.1:%d/" % PORT, flush=True)
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
