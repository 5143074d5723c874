# Stand-in for the real file server, which can't be had here.
# Run: python3 stubs/file_server.py PORT APPNAME KEY FOLDER
import hashlib, sys
from collections import defaultdict
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import quoteattr

PORT, APPNAME, KEY, FOLDER = sys.argv[1:5]


def stored(url):
    path = urlsplit(url).path
    file = Path(FOLDER, path[7:])
    if path.startswith('/files/') and file.is_file():
        return file
    raise LookupError(url)


def upload(fields, files):
    for name, data in files:
        path = Path(fields['level_1_path'][0], fields[name + '_name'][0])
        file = Path(FOLDER, path)
        file.parent.mkdir(parents=True, exist_ok=True)
        file.write_bytes(data)
        yield name, f'http://127.0.0.1:{PORT}/files/{path}', fields[name + '_value'][0]


def copy(fields, files):
    for url, name in zip(fields['url'], fields['name']):
        source = stored(url)
        source.with_name(name).write_bytes(source.read_bytes())
        yield name, url.rsplit('/', 1)[0] + '/' + name


def delete(fields, files):
    stored(fields['url'][0]).unlink()
    return []


class Handler(BaseHTTPRequestHandler):
    def reply(self, body):
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        try:
            self.reply(stored(self.path).read_bytes())
        except LookupError:
            self.send_error(404)

    def do_POST(self):
        url = urlsplit(self.path)
        action = {'/upload': upload, '/copy': copy, '/delete': delete}.get(url.path)
        if not action:
            return self.send_error(404)
        head = b'Content-Type: ' + self.headers['Content-Type'].encode() + b'\n\n'
        form = BytesParser().parsebytes(head + self.rfile.read(int(self.headers['Content-Length'])))
        fields, files = defaultdict(lambda: [''], parse_qs(url.query)), []
        for part in form.get_payload():
            name, data = part.get_param('name', header='content-disposition'), part.get_payload(decode=True)
            if part.get_filename() is None:
                fields.setdefault(name, []).append(data.decode())
            else:
                files.append((name, data))
        error, found = 1, []
        if fields['appname'][0] == APPNAME and fields['sign'][0] == hashlib.md5(f"{APPNAME}_{KEY}_{fields['time'][0]}".encode()).hexdigest():
            try:
                error, found = 0, list(action(fields, files))
            except LookupError:
                error = 2
        xml = ''.join('<file%s/>' % ''.join(f' {k}={quoteattr(v)}' for k, v in zip(('name', 'url', 'value'), f)) for f in found)
        message = ['', 'wrong appname or sign', 'no such file'][error]
        self.reply(f'<result><error>{error}</error><message>{message}</message>{xml}</result>'.encode())


server = ThreadingHTTPServer(('127.0.0.1', int(PORT)), Handler)
print('listening', flush=True)
server.serve_forever()
